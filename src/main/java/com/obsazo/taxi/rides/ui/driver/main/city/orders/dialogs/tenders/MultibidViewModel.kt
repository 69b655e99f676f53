/*
 * Polls the driver's tenders endpoint and turns each reply into the state of a multibid screen.
 * The ticker built in init sets its period from the interval in the latest reply, with a default
 * of 5 seconds. Each tick calls requestOrders, and a successful reply feeds a new interval back
 * into that ticker. Every finished fetch records lastFetchTime, which throttles ticks and makes
 * sure the first-load analytics event fires once. Accept and recall act only on Content state,
 * where orders and tenders are matched by list position.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders.dialogs.tenders

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import android.location.Location
import androidx.lifecycle.viewModelScope
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel
import com.obsazo.taxi.rides.core.data.data.OrdersData
import ride.orders.ui.OpenCancelTenderDialogCommand as CancelTenderDialogCommand
import com.obsazo.taxi.rides.ui.driver.main.city.orders.dialogs.tenders.PriceControlCommand as PriceControl
import app.coroutines.RequestExecutor
import app.coroutines.TickerSource
import app.coroutines.launchCatching as launchSafe
import app.driver.model.GetTenders
import app.driver.model.Tender
import app.driverorder.convert.DriverOrderRepository
import app.driver.model.Order
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.serialization.json.JsonObject
import app.geo.LocationController
import org.json.JSONObject
import app.ride.api.ResourceProvider

class MultibidViewModel(
        private val resourceManagerApi: ResourceProvider,
        private val networkCallExecutor: RequestExecutor,
        private val analyticsManager: AnalyticsManager,
        private val driverOrderRepository: DriverOrderRepository,
        private val appLocationManager: LocationController,
) : BaseViewModel<DriverTendersViewState>(DriverTendersViewState()) {

    companion object

    /**
     * Stamped after each finished fetch, whether it succeeded or failed. It stays null until the
     * first fetch ends, and that null is how the first-load bids event is logged exactly once.
     */
    private var lastFetchTime: Long? = null

    /**
     * Poll interval in seconds taken from the latest successful reply; it is null until a reply
     * arrives.
     */
    private val mutableState = MutableStateFlow<Int?>(null)

    private val intervalState: StateFlow<Int?> = mutableState

    init {
        // Example: a null or 0 interval maps to 5, giving a 5000 ms ticker. If a reply then sets
        // 10, distinctUntilChanged lets it through and transformLatest cancels the old ticker and
        // starts a 10000 ms one. A repeated equal interval does not restart the ticker.
        intervalState
                .map { interval -> interval?.takeIf { it != 0 } ?: 5 }
                .distinctUntilChanged()
                .transformLatest { seconds ->
                    emitAll(TickerSource.tickerFlow(seconds * 1000L))
                }
                // Skip ticks that arrive within a second of the last fetch
                .filter {
                    // While no fetch has finished, every tick passes. A tick arriving 400 ms after
                    // a manual refresh is dropped.
                    val lastUpdate = lastFetchTime ?: return@filter true
                    System.currentTimeMillis() - lastUpdate >= 1000
                }
                .onEach { requestOrders(showLoading = false) }
                .launchIn(viewModelScope)
    }

    /**
     * Each Order is wrapped in a JSONObject and then in OrdersData, and distance is computed
     * against the given location, which can be null.
     */
    private fun parseOrders(orders: List<Order>, location: Location?): ArrayList<OrdersData> {
        val orders = orders.mapTo(ArrayList()) { JSONObject(it) }
        return ArrayList<OrdersData>(
                orders.map { jsonObject ->
                    val ordersData = OrdersData(jsonObject)

                    ordersData.calcDistance(location)
                    ordersData
                }
        )
    }

    private fun requestOrders(showLoading: Boolean) {
        // Failures go to handleError and results to handleResponse. With showLoading false the
        // screen keeps its current content while loading.
        viewModelScope.launchSafe(
                onError = { handleError(it) },
                onSuccess = { handleResponse(it) },
                onStart = { showLoadingState(showLoading) },
                block = { loadOrders() }
        )
    }

    private fun showLoadingState(showLoading: Boolean) {
        if (showLoading) {
            updateState { copy(state = TendersState.Loading) }
        }
    }

    private suspend fun loadOrders(): GetTenders = networkCallExecutor.execute {
        driverOrderRepository.getTenders()
    }

    /**
     * The state is replaced first, then side effects run. The total is logged on the first fetch
     * only, the time is stamped for the tick filter, and the reply interval is pushed into
     * mutableState, which retunes the ticker.
     */
    private fun handleResponse(response: GetTenders) = updateState {
        buildLoadedState(response, this)
    }.also {
        if (lastFetchTime == null) {
            logBidsCount(response.total)
        }
        lastFetchTime = System.currentTimeMillis()
        mutableState.value = response.interval
    }

    private fun buildLoadedState(
            response: GetTenders,
            currentState: DriverTendersViewState
    ): DriverTendersViewState = with(response) {
        // Non-empty title and subtitle from the server replace the local strings.
        val newTitle = title.takeIf { it.isNotEmpty() }
                ?: resourceManagerApi.getString(R.string.str_new_bids)

        val newSubtitle = subtitle.takeIf { it.isNotEmpty() }
                ?: resourceManagerApi.getString(
                if (total == limit && limit != 0) {
                    R.string.app_common_limit_reached
                } else {
                    R.string.app_common_select_bid
                }
        )

        currentState.copy(
                titleCountText = newTitle,
                titleText = newSubtitle,
                titleTextColor = if (total == limit && limit != 0) {
                    R.color.red
                } else {
                    R.color.white
                },
                state = if (total == 0) {
                    TendersState.Empty
                } else {
                    TendersState.Content(
                            orders = parseOrders(orders, appLocationManager.getLastLocation()),
                            tenders = tenders
                    )
                }
        )
    }

    /**
     * The interval is left unchanged here, so polling continues at the previous period. A failed
     * first fetch logs a bids count of 0.
     */
    private fun handleError(error: Throwable) {
        updateState { buildErrorState(this) }

        if (lastFetchTime == null) {
            logBidsCount(0)
        }
        lastFetchTime = System.currentTimeMillis()
    }

    private fun buildErrorState(currentState: DriverTendersViewState): DriverTendersViewState {
        return currentState.copy(
                titleCountText = resourceManagerApi.getString(R.string.str_new_bids),
                titleText = resourceManagerApi.getString(R.string.app_common_select_bid),
                titleTextColor = R.color.white,
                state = TendersState.Error
        )
    }

    /**
     * After a successful accept the list is reloaded without a loading state, and the PriceControl
     * command is sent.
     */
    private fun handleAcceptSuccess(tender: Tender?) = requestOrders(showLoading = false).also {
        sendCommand(PriceControl)
    }

    /**
     * A failed accept switches the screen to the Empty state.
     */
    private fun handleAcceptError(error: Throwable) = updateState { clearAcceptingState(this) }

    private fun clearAcceptingState(currentState: DriverTendersViewState): DriverTendersViewState {
        return currentState.copy(state = TendersState.Empty)
    }

    private fun logBidsCount(count: Int) {
        analyticsManager.trackEvent(
                AnalyticsEvent.DRIVER_CITY_MULTIBID,
                "bids_count" to count
        )
    }

    fun onRecallShown() {
        analyticsManager.trackEvent(AnalyticsEvent.DRIVER_CITY_MULTIBID_RECALL)
    }

    fun acceptOrder(id: Long) {
        analyticsManager.trackEvent(AnalyticsEvent.DRIVER_CITY_MULTIBID_RECALL_ACCEPT_CLICK)
        val currentState = state.value?.state

        if (currentState is TendersState.Content) {
            // The index of the order with this id selects the tender at the same position. With no
            // match, indexOfFirst returns -1 and getOrNull gives a null tender, so the request
            // gets a null id and an empty etag.
            val orderIndex = currentState.orders.indexOfFirst { it.id == id && it.id != null }
            val tender: Tender? = currentState.tenders.getOrNull(orderIndex)
            viewModelScope.launchSafe(
                    onError = { handleAcceptError(it) },
                    onSuccess = { handleAcceptSuccess(it) },
                    block = {
                        networkCallExecutor.execute { driverOrderRepository.getTender(tender?.id, tender?.etag ?: "") }
                    }
            )
        }
    }

    fun recallOrder(orderId: Long?) {
        val currentState = state.value?.state

        if (currentState is TendersState.Content) {
            // The client name falls back to an empty string when no order has this id.
            val driverName = currentState
                    .orders
                    .firstOrNull { it.id == orderId }
                    ?.clientData?.userName ?: ""

            // The cancel dialog opens only for a non-null id, while the click event is still
            // tracked with the current tender count.
            orderId?.let {
                val event = CancelTenderDialogCommand(
                        orderId = it,
                        client = driverName
                )
                sendCommand(event)
            }
            analyticsManager.trackEvent(
                    AnalyticsEvent.DRIVER_CITY_MULTIBID_RECALL_CLICK,
                    "bids_count" to currentState.tenders.size
            )
        }
    }

    fun onRecallCancelClick() {
        analyticsManager.trackEvent(AnalyticsEvent.DRIVER_CITY_MULTIBID_RECALL_CANCEL_CLICK)
    }

    /**
     * Shows the Loading state first, whereas refreshQuietly keeps the current content on screen
     * until the reply arrives.
     */
    fun onRefresh() {
        requestOrders(showLoading = true)
    }

    fun refreshQuietly() {
        requestOrders(showLoading = false)
    }

}
