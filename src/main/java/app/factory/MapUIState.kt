/*
 * Flat view state for the map screen. The secondary constructor copies most fields from an
 * OrderState, takes the avatar, ETA, zoom, chat and text values from the caller, and works out the
 * rest: the location and chat icons, chat enablement, discount button visibility and tooltip text.
 * A private extension in the companion picks the tooltip text.
 */
package app.factory

import app.address.model.Address
import app.address.model.LandingPoint
import app.blop.BlopTexts
import app.map.state.AddressState
import app.order.state.OrderState
import app.pin.DragDirection
import app.resources.AlertIcon
import com.obsazo.taxi.rides.city.passenger.order_form.ui.main.RouteState
import com.obsazo.taxi.rides.core.common.mvvm.ViewState

data class MapUIState(
    val departure: Address?,
    val avatarUrl: String?,
    val isLoading: Boolean,
    val routeMarkers: List<Address>,
    val landingPoints: List<LandingPoint>,
    val selectedLandingPoint: LandingPoint?,
    val tooltipText: String?,
    val isRouteOverviewMode: Boolean,
    val locationIcon: Int,
    val isFormExpanded: Boolean,
    val routeState: RouteState,
    val landingPointPickerState: AddressState,
    val etaState: MapPinEtaUiState,
    val pinState: DragDirection,
    val isZoomDisplayingEnabled: Boolean,
    val isChatEnabled: Boolean,
    val showChatButton: Boolean,
    val chatIcon: Int,
    val blopTexts: BlopTexts,
    val isDiscountButtonVisible: Boolean
) : ViewState {

    /**
     * Chat is enabled only when the button is shown and chat is allowed, but the chat icon depends
     * on chatAllowed alone; for example, a hidden button with chat allowed gives the allowed icon
     * while chat stays disabled.
     */
    constructor(
        state: OrderState,
        avatarUrl: String?,
        etaState: MapPinEtaUiState,
        isZoomDisplayingEnabled: Boolean,
        showChatButton: Boolean,
        chatAllowed: Boolean,
        blopTexts: BlopTexts
    ) : this(
        departure = state.departure,
        avatarUrl = avatarUrl,
        isLoading = state.isPinLoading,
        routeMarkers = state.routeMarkers,
        landingPoints = state.landingPoints,
        selectedLandingPoint = state.selectedLandingPoint,
        tooltipText = state.departureText,
        isRouteOverviewMode = state.isRouteOverviewMode,
        locationIcon = if (state.isRouteOverviewMode) AlertIcon.routeOverviewLocation else AlertIcon.location,
        isFormExpanded = state.isFormExpanded,
        routeState = state.routeState,
        landingPointPickerState = state.landingPointPickerState,
        etaState = etaState,
        pinState = state.pinState,
        isZoomDisplayingEnabled = isZoomDisplayingEnabled,
        isChatEnabled = showChatButton && chatAllowed,
        showChatButton = showChatButton,
        chatIcon = if (chatAllowed) AlertIcon.chatAllowed else AlertIcon.chatDisallowed,
        blopTexts = blopTexts,
        isDiscountButtonVisible = when {
            // The button shows only for a discount order whose info has not been shown yet; a null
            // orderTypeInfo hides it.
            state.orderTypeInfo?.isDiscountOrder == true
                    && !state.isDiscountInfoShowed -> true

            else -> false
        }
    )

    companion object {
        // The tooltip falls back from the selected landing point's fixed name to its address and
        // then to the departure address, skipping blank values, so a point with a blank fixed name
        // but a set address shows that address.
        private val OrderState.departureText: String?
            get() =
                when {
                    !selectedLandingPoint?.fixedPointName.isNullOrBlank() -> selectedLandingPoint?.fixedPointName
                    !selectedLandingPoint?.address.isNullOrBlank() -> selectedLandingPoint?.address
                    else -> departure?.address
                }
    }
}
