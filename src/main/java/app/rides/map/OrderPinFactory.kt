/*
 * Builds the map UI state for an order card from the order state, ETA data and blop settings.
 * createOrderCardState fills MapUIState and its ETA sub-state, and hands the pin title choice to
 * createPin with the order's departure address. The same blop flag also sets chatAllowed.
 */
package app.rides.map

import app.address.model.Address
import app.blop.BlopMarker
import app.blop.BlopTexts
import app.factory.MapPinEtaUiState
import app.factory.MapUIState
import app.order.MapEta
import app.order.state.OrderState as FormState
import app.resources.ColorIds
import com.obsazo.taxi.rides.map_elements.pin.PinTitleState

/**
 * Фабрика для создания состояния заказ-пина
 */
object OrderPinFactory {
    /**
     * The small ETA point shows while loading or whenever minutes is zero or below, so minutes = 0
     * with isLoading false still shows it. The chat button follows the full-route expansion, and
     * zoom display follows the map form expansion.
     */
    fun createOrderCardState(
        orderState: FormState,
        avatarUrl: String,
        eta: MapEta,
        mapFormIsExpandProperty: Boolean,
        isFullMapRouteExpanded: Boolean,
        blop: Boolean,
        blopTexts: BlopTexts,
        blopMarkerVM: BlopMarker?
    ) = MapUIState(
        state = orderState,
        avatarUrl = avatarUrl,
        etaState = MapPinEtaUiState(
            needShow = eta.isFeatureEnabled,
            minutes = eta.minutes,
            isLargePointVisible = eta.isMoving,
            isSmallPointVisible = eta.isLoading || eta.minutes <= 0,
            pinState = orderState.pinState,
            pinTitleState = createPin(
                orderState = orderState,
                address = orderState.departure,
                blop = blop,
                blopText = blopTexts.createBlop,
                blopMarkerVM = blopMarkerVM,
            )
        ),
        isZoomDisplayingEnabled = mapFormIsExpandProperty,
        showChatButton = isFullMapRouteExpanded,
        chatAllowed = blop,
        blopTexts = blopTexts
    )

    /**
     * Branch order matters: blop is checked before loading and address, so with blop on, the pin
     * never shows Loading or the address.
     */
    private fun createPin(
        orderState: FormState,
        address: Address?,
        blop: Boolean,
        blopText: String,
        blopMarkerVM: BlopMarker?
    ) = when {
        // Блоп на пине
        blop && blopMarkerVM == null -> PinTitleState.Text(
            titleText = blopText,
            colorRes = ColorIds.accent,
            subtitle = ColorIds.blopSecondary
        )

        // Blop is on and a marker object exists, so the title is hidden.
        blop -> PinTitleState.Hidden

        //  адрес не загружен
        orderState.isPinLoading -> PinTitleState.Loading

        // Отображаем адрес под пином, если он указан
        address != null -> PinTitleState.Text(titleText = address.address)

        // Нет адреса — ничего не показываем
        else -> PinTitleState.Hidden
    }
}
