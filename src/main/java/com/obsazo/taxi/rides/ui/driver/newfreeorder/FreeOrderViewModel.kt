/*
 * Drives the driver's card for a free order: it sends accepts at the order price, a listed price
 * option or a custom price, and it places buffer bids. Each accept path goes through
 * proceedWithPrice, which either accepts at once or first shows a confirmation dialog that comes
 * back through onOrderConfirmed. startObserving sends the buffer bid request, shows a loader
 * around it and turns the result into balance-dialog commands and bid analytics. Any buffer-bid
 * status event, a not-found error or the end of every bid request sends InitialState, which is how
 * the card is reset or closed from several places.
 */
package com.obsazo.taxi.rides.ui.driver.newfreeorder

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsEvent
import app.common.empty
import app.coroutines.launchCatching
import app.coroutines.launchCatching as launchWithHandlers
import app.geo.LocationController
import app.neworder.BaseOrderAction
import app.ordercard.OrderCardTracker
import app.payment.PaymentScreenParams
import app.payment.PriceDigits
import app.ride.api.ResourceProvider
import com.obsazo.taxi.rides.core.common.base.DrawerController
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.BidData
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData
import com.obsazo.taxi.rides.core.network_api.network.NetworkException
import com.obsazo.taxi.rides.ui.driver.common.DriverOrderConfirmDialog
import com.github.terrakok.cicerone.Router
import com.google.gson.Gson
import lorvovio.tender.ShowBalanceDialogAndClose as BalanceDialogAction
import lorvovio.tender.ShowCancelTenderDialog as CancelTenderDialogAction
import lorvovio.tender.DismissByHash as CloseFreeOrder
import lorvovio.tender.CompletedState
import lorvovio.tender.DriverNewFreeOrderViewState
import lorvovio.tender.InitialState
import lorvovio.tender.ResetState
import lorvovio.tender.ShowPaymentDialog as ShowCustomPriceDialog
import lorvovio.tender.DismissDialog as ShowDialog
import lorvovio.tender.ShowSnackbar as ShowErrorMessage
import lorvovio.tender.ShowLoader
import lorvovio.tender.ShowConfirmDialog as ShowOrderConfirmDialog
import lorvovio.tender.TenderBidArguments
import kotlinx.coroutines.flow.catch
import order.DriverOrderConfirm
import logging.Logger as Logger2
import pricing.MinPriceExplanationParams
import features.FeatureToggler
import screens.DefaultFragmentScreen
import java.math.BigDecimal

/**
 * The first state value is the inverse of the buffer-bid feature flag, and onClose later sets it
 * to false.
 */
class FreeOrderViewModel(
    isScreenLocked: Boolean,
    private val inputData: TenderBidArguments,
    private val interactor: FreeOrderBidHandler,
    private val user: UserProfileStore,
    private val order: OrdersData,
    private val analytics: OrderCardTracker,
    private val locationManager: LocationController,
    private val acceptHandler: BaseOrderAction,
    private val sector: DriverAppCitySectorData,
    private val drawerController: DrawerController,
    private val gson: Gson,
    private val localePriceGenerator: CurrencyFormatter,
    private val resourceManager: ResourceProvider,
    private val router: Router,
    featureToggler: FeatureToggler
) : BaseViewModel<DriverNewFreeOrderViewState>(
    DriverNewFreeOrderViewState(
        featureToggler.isBufferBidEnabled().not()
    )
) {
    /** Время, когда показалась плашка */
    private var shownAtMillis: Long = 0

    /**
     * Three coroutines start here. The delay wait runs only when the order has an id.
     */
    init {
        order.id?.toLong()?.let {
            viewModelScope.launchCatching {
                interactor.suspendForDelay(it)
            }
        }
        viewModelScope.launchCatching {
            analytics.onSnOpened(isScreenLocked)
        }

        // Закрываем плашку при каждом событии статуса буферной ставки
        collectInScope(interactor.observeBufferBidStatus().catch { Logger2.d(it) }) {
            sendCommand(InitialState.INSTANCE)
        }
    }

    /**
     * Replays an accept that was saved in the bundle. The key is removed first, so the same bundle
     * cannot trigger a second accept.
     */
    private fun handleSavedAccept(bundle: Bundle?) {
        if (bundle != null && bundle.containsKey("snAccepted")) {
            bundle.remove("snAccepted")
            acceptAtOrderPrice()
        }
    }

    // Ограничиваем цену долей от цены заказа (если задана) и максимальной ценой сектора
    private fun capPrice(placedPrice: BigDecimal?, maxPrice: BigDecimal?): BigDecimal? {
        // Example: with a ratio of 1.5 and an order price of 200, the ratio cap is 300.0. With a
        // sector maximum of 250 the result is 250. A ratio of 0 or a null order price turns off
        // the ratio cap, so maxPrice is returned as is, even when it is null.
        val customPriceMaxRatio = sector.customPriceMaxRatio
        val maxPriceByRatio: BigDecimal? = if (customPriceMaxRatio == 0f) {
            null
        } else {
            placedPrice?.times(BigDecimal.valueOf(customPriceMaxRatio.toDouble()))
        }

        return if (maxPriceByRatio != null && (maxPrice == null || maxPriceByRatio < maxPrice)) maxPriceByRatio else maxPrice
    }

    fun showClientInfo() {
        sendCommand(CancelTenderDialogAction(orderId = order.id, client = order.clientData?.userName.orEmpty()))
    }

    fun acceptAtOrderPrice() = proceedWithPrice(order.price, false)

    /**
     * A missing price list or a null entry at that position does nothing, and nothing is reported.
     */
    fun acceptPriceOption(position: Int) {
        val prices = order.prices ?: return
        val price = prices[position] ?: return
        proceedWithPrice(price, false)
    }

    /**
     * Every accept path passes through here, so the dialog command and the drawer opening happen
     * before both a direct accept and the confirmation dialog. A non-blank confirmText sends the
     * accept through showConfirmDialog and onOrderConfirmed.
     */
    private fun proceedWithPrice(price: BigDecimal?, withCustomPrice: Boolean) {
        sendCommand(ShowDialog("blackListDialog"))
        drawerController.openSection("driver", "appcity")
        if (order.confirmText.isNullOrBlank()) {
            acceptOrder(price, withCustomPrice)
        } else {
            showConfirmDialog(price)
        }
    }

    private fun acceptOrder(price: BigDecimal?, withCustomPrice: Boolean) {
        analytics.onAcceptClick(price, withCustomPrice)
        // The location is null when no last location is known.
        val location = locationManager.getLastLocation()?.run {
            Location(latitude, longitude)
        }
        // A null online status is treated the same as offline.
        acceptHandler.acceptOrder(price, user.getOnlineStatus() == true, location)
    }

    /**
     * A null price is ignored, so nothing is sent.
     */
    fun acceptPrice(price: BigDecimal?, withCustomPrice: Boolean) {
        if (price != null)
            proceedWithPrice(price, withCustomPrice)
    }

    /**
     * Only two kinds of error cause a visible change. NotFound resets the card, and the
     * photo-check error shows its text, or an empty message when the text is null. Every other
     * error is dropped.
     */
    private fun onDriverRequestError(error: Throwable) {
        when (error) {
            is NetworkException.NotFound -> sendCommand(InitialState.INSTANCE)
            is NetworkException.RequestPhotoCheckBannerWithMessage ->
                sendCommand(ShowErrorMessage(error.info.text.orEmpty()))
            else -> return
        }
    }

    /**
     * finishOrder runs in a coroutine, so the decline analytics event is sent without waiting for
     * it to finish.
     */
    fun onAcceptanceStopped() {
        viewModelScope.launchCatching {
            acceptHandler.finishOrder()
        }
        analytics.onDeclineClick()
    }

    fun onPause() {
        acceptHandler.openDefaultScreen()
    }

    fun saveState(outState: Bundle) {
        inputData.saveState(outState)
    }

    fun onViewCreated(bundle: Bundle?) {
        acceptHandler.onShown()
        // A zero value means the view has not been shown yet for this ViewModel. A later
        // onViewCreated keeps the first timestamp and does not replay the saved accept.
        if (shownAtMillis == 0L) {
            shownAtMillis = System.currentTimeMillis()
            handleSavedAccept(bundle)
        }
    }

    fun onClose() {
        interactor.finishBufferBid()
        updateState { copy(false) }
        // hashCode() identifies this ViewModel instance, so only its own card is dismissed.
        sendCommand(CloseFreeOrder(hashCode()))
    }

    fun showCustomPriceDialog() {
        val maxPrice = sector.maxCustomPrice?.toLong()?.toBigDecimal()
        val currencySymbol = localePriceGenerator.getCurrencySymbol(order.currencyCode.orEmpty())
        // The client's price is passed on only when the sector allows custom prices above the
        // client's price.
        val priceFromClientSum: BigDecimal? = if (sector.isCustomPriceHigherThanClients) {
            order.price
        } else {
            null
        }
        val placedPrice = order.price

        val sum = capPrice(placedPrice, maxPrice)
        val hasFractionPart = localePriceGenerator.hasFractionPart()

        val screenParams = PaymentScreenParams(
            null,
            priceFromClientSum,
            sum,
            null,
            currencySymbol,
            hasFractionPart,
            listOf(),
            String.empty(),
            resourceManager.getString(R.string.client_price_title),
            resourceManager.getString(R.string.common_price_too_low),
            resourceManager.getString(R.string.common_suggested_price),
            String.empty(),
            false,
            localePriceGenerator.getDefaultFractionDigits(),
            0,
            false,
            PriceDigits.FixedPriceDigits(
                integerDigits = R.layout.fragment_custom_price_dialog,
                totalDigits = R.id.price_input,
                fractionDigits = R.id.rootKeyboard
            ),
            String.empty(),
            false,
            MinPriceExplanationParams.Companion.empty
        )
        sendCommand(ShowCustomPriceDialog(screenParams))
        analytics.trackPrice(AnalyticsEvent.DRIVER_CITY_REQUEST_CUSTOM_PRICE_CLICK)
    }

    fun onCustomPriceClosed() {
        analytics.trackPrice(AnalyticsEvent.DRIVER_CITY_REQUEST_CUSTOM_PRICE_CLOSE)
    }

    private fun showConfirmDialog(price: BigDecimal?) {
        val params = DriverOrderConfirmDialog.Params(
            title = order.confirmText.orEmpty(),
            order = gson.toJson(order),
            price = price,
            isOpenedFromOrders = false
        )
        sendCommand(ShowOrderConfirmDialog(params))
    }

    fun onOrderConfirmed(confirm: DriverOrderConfirm) {
        confirm.price?.let { acceptOrder(it, false) }
    }

    fun navigateToDetails() {
        sendCommand(InitialState.INSTANCE)
        router.navigateTo(DefaultFragmentScreen.instance)
    }

    private fun showEmptyStates() {
        // ResetState is sent before CompletedState. This is the only place where the two are sent
        // together.
        sendCommand(ResetState.INSTANCE)
        sendCommand(CompletedState.INSTANCE)
    }

    private fun handleBalanceState(state: DriverNearOrderDialogCommand) {
        when (state) {
            is DriverNearOrderDialogCommand.BalanceDialogCommand -> {
                // Each additional-info entry is reduced to its text before it goes to the dialog.
                val balanceResponse = state.balanceData
                sendCommand(
                    BalanceDialogAction(
                        title = balanceResponse.titleAndText.title,
                        subTitle = balanceResponse.titleAndText.text,
                        additionalInfo = balanceResponse.additionalInfo.map { it.text },
                        buttonUri = balanceResponse.buttonUrl,
                        recommendedSum = balanceResponse.recommendedSum
                    )
                )
            }

            is DriverNearOrderDialogCommand.HideDialogCommand -> {
                showEmptyStates()
            }

            is DriverNearOrderDialogCommand.DismissDialogCommand -> {}
        }
    }

    /**
     * launchWithHandlers is launchCatching under another name, used here with lifecycle callbacks.
     * The success value is split into a dialog state and optional bid data. A bid is submitted
     * only when bid data is present.
     */
    fun startObserving() {
        viewModelScope.launchWithHandlers(
            onStart = { sendCommand(ShowLoader(true)) },
            onSuccess = { (dialogState, bidData) ->
                handleBalanceState(dialogState)
                if (bidData != null)
                    submitBid(bidData)
            },
            onError = ::onDriverRequestError,
            onFinally = {
                sendCommand(ShowLoader(false))
                sendCommand(InitialState.INSTANCE)
            }
        ) {
            // An auto bid is requested when the input data reports the order as smart or expired.
            val withAutoBid = inputData.isSmartOrExpired()
            interactor.sendBufferBidRequest(withAutoBid)
        }
    }

    private fun submitBid(bidData: BidData) {
        // The bid analytics run in their own coroutine, so a failure there does not affect the
        // request flow that called it.
        viewModelScope.launchCatching {
            analytics.sendBid(bidData)
        }
    }

    private companion object

    /** A failed bid closes the card, as an order that is no longer found does. */
    fun onBidError() = sendCommand(InitialState.INSTANCE)

    /**
     * A fun interface, so callers can create it as a lambda. The screen-locked flag is the only
     * value that changes from one creation to the next.
     */
    fun interface FreeOrderFactory {
        fun create(isScreenLocked: Boolean): FreeOrderViewModel
    }
}
