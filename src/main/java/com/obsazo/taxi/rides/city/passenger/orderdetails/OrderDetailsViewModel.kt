/*
 * Shows the details of a finished ride. It builds the screen state from the interactor's
 * synchronous getters, then loads the receipt in the background using the ride's order id and
 * merges it into that state. User actions do one of three things: navigate through the router,
 * send an analytics event, or queue one-shot view commands for the view to run. Load failures
 * queue an error command and leave the state as it was.
 */
package com.obsazo.taxi.rides.city.passenger.orderdetails

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import androidx.lifecycle.viewModelScope
import app.coroutines.launchCatching
import chat.ChatScreen
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel2
import com.github.terrakok.cicerone.Router
import orderdetailsdomain.Interactor
import orderdetails.OpenReceiptUrlCommand
import orderdetails.OrderDetailsViewState
import orderdetails.ShowErrorCommand
import orderdetails.ShowOrderItemsCommand
import orderdetails.ShowOrderItemsDetailsCommand
import orderdetails.ShowReceiptCommand
import call.proxy.ProxyCallService

class OrderDetailsViewModel(
    private val interactor: Interactor,
    private val analyticsManager: AnalyticsManager,
    private val router: Router,
    private val proxyCallManagerApi: ProxyCallService,
) : BaseViewModel2<OrderDetailsViewState>() {

    init {
        // Driver, ride, load state and price are read right away. The receipt is not part of this
        // first snapshot and is added later by loadReceipt through copy.
        _viewState.value = OrderDetailsViewState(
            null,
            interactor.getDriverInfo(),
            interactor.getRideDetails(),
            interactor.getLoadState(),
            interactor.getPriceInfo()
        )
        // The event is sent only when the ride details carry an order id.
        viewState.value?.rideDetails?.orderId?.let { orderId ->
            analyticsManager.trackEvent(AnalyticsEvent.CLIENT_CITY_RIDE_DETAILS_VIEW, "order_id" to orderId)
        }
        // Must run after the state is assigned, because loadReceipt reads the order id from
        // viewState.
        loadReceipt()
    }

    /**
     * Exceptions thrown while fetching go to onError. Any previously merged receipt stays in the
     * state.
     */
    private fun loadReceipt() = viewModelScope.launchCatching(
                    onError = {
                        showLoadError(it)
                    }
                ) {
        viewState.value?.rideDetails?.orderId?.let { orderId ->
            val receipt = interactor.getOrderDetails(orderId)
            // Copies the state as it is after the fetch returns, so fields changed during the wait
            // are kept.
            _viewState.value = viewState.value?.copy(orderDetails = receipt)

        }
    }

    private fun showLoadError(it: Throwable) {
        // The view receives only this fixed code; the throwable is not passed on.
        _viewCommands.append(ShowErrorCommand(-2))
    }

    fun onBackClick() {
        router.exit()
    }

    fun onRetryReceiptClick() {
        analyticsManager.trackEvent(AnalyticsEvent.APPCITYMYORDERS_CLIENT_RETRY_RECEIPT_BUTTON_CLICK)
        // A retry reruns the same load as init and replaces orderDetails when it succeeds.
        loadReceipt()
    }

    fun showOrderItems() {
        // The items come from the interactor's holder, not from view state. Both commands get the
        // same list.
        val itemsHolder = interactor.getOrderItemsHolder()
        _viewCommands.append(ShowOrderItemsCommand(itemsHolder.items))
        _viewCommands.append(ShowOrderItemsDetailsCommand(itemsHolder.items))
    }

    fun showReceiptInfo() {
        // orderDetails is still null here if the receipt has not loaded or the load failed.
        _viewCommands.append(ShowReceiptCommand(viewState.value?.orderDetails))
    }

    fun onReceiptClick() {
        analyticsManager.trackEvent(AnalyticsEvent.APPCITYMYORDERS_CLIENT_RECEIPT_BUTTON_CLICK)
        val receiptUrl = viewState.value?.orderDetails?.vehicleInfo?.vehicle
        // With no loaded details, the view gets an empty string instead of null.
        _viewCommands.append(OpenReceiptUrlCommand(receiptUrl ?: ""))
    }

    fun onSupportClick() {
        analyticsManager.trackEvent(AnalyticsEvent.C_PASSENGER_RIDE_HISTORY_SUPPORT_BUTTON)
        router.navigateTo(ChatScreen())
    }

    fun onCallClick() {
        // Exceptions from the proxy call are caught. Either id may be null and is passed on as
        // null.
        viewModelScope.launchCatching {
            proxyCallManagerApi.tryToCallByProxyNumber(
                viewState.value?.rideDetails?.orderId,
                viewState.value?.driverInfo?.userId
            )
        }
    }

    /**
     * Once the map is ready the route's markers are drawn and the camera is fitted to them.
     */
    fun onMapLoaded() {
        val markers = interactor.getRouteLocations().locations
        // The same location list feeds both the marker command and the route command.
        _viewCommands.append(RouteLocationsCommand(markers))
        _viewCommands.append(RouteCommand(markers))
    }

    interface OrderDetailsViewModelProvider {
        fun get(): OrderDetailsViewModel
    }
}
