/*
 * Pages a driver's order history, grouped by day, into the view state. refresh fetches from now
 * and loadMore from oldestDate. Both run loadOrders, which fetches and converts items in the
 * request executor and merges the days into the shown list. hasMore and oldestDate persist between
 * loads, and progress, empty-state and PriceControl commands go out from the load callbacks.
 */
package app.driver.orders

import androidx.lifecycle.viewModelScope
import app.coroutines.launchCatching
import app.coroutines.RequestExecutor
import app.driver.model.DriverOrders
import app.driverorder.convert.DriverOrderRepository
import app.util.DateUtils
import app.util2.DefaultCurrencyFormatter
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.data.DriverOrdersHistoryData
import org.json.JSONObject
import java.util.Date
import java.util.concurrent.TimeUnit

class DriverOrdersHistoryViewModel(
    private val user: UserProfileStore,
    private val priceGenerator: DefaultCurrencyFormatter,
    private val driverOrderRepository: DriverOrderRepository,
    private val networkCallExecutor: RequestExecutor,
) : BaseViewModel<LorvoVioMyOrdersViewState>(LorvoVioMyOrdersViewState()) {

    private var hasMore = true
    /**
     * Cursor for loadMore; it starts at construction time and only moves backwards.
     */
    private var oldestDate = Date()

    /**
     * With nothing more to fetch, this only resets the loading UI.
     */
    fun loadMore() {
        if (hasMore) {
            loadOrders(oldestDate, 5, true)
        } else {
            showInitialState()
        }
    }

    private fun showInitialState() {
        sendCommand(InitialStateCommand)
        sendCommand(PriceControl(false))
    }

    fun refresh(isLoadMore: Boolean = false) {
        val empty = state.value.ordersList.isEmpty()
        // An empty list asks for a limit of 5, otherwise 1.
        loadOrders(Date(), if (empty) 5 else 1, isLoadMore)
    }

    /**
     * Keeps ordersList newest day first: a new day replaces one with the same date, goes before
     * the first older one, or is appended. For example, [5 Mar, 3 Mar] plus 4 Mar gives [5, 4, 3].
     * The returned date is the last processed day minus one day, or null if dailyOrders is empty.
     */
    private fun mergeOrders(data: DriverOrdersHistoryData): Pair<Date?, MutableList<DriverOrdersHistoryData.DayData>> {
        val ordersList = state.value.ordersList.toMutableList()
        var minDate: Date? = null
        data.dailyOrders.forEach { newDay ->
            minDate = Date(newDay.date.time - TimeUnit.DAYS.toMillis(1))
            // Stop at the same day (replace it) or at the first older day (insert before it)
            val stopIndex = ordersList.indexOfFirst { existing ->
                newDay.date == existing.date || newDay.date > existing.date
            }
            val existingIndex = if (stopIndex >= 0 && newDay.date == ordersList[stopIndex].date) stopIndex else -1
            val insertPos = if (existingIndex < 0) stopIndex else -1
            when {
                existingIndex >= 0 -> ordersList[existingIndex] = newDay
                insertPos >= 0 -> ordersList.add(insertPos, newDay)
                else -> ordersList.add(newDay)
            }
        }
        return minDate to ordersList
    }

    private fun applyCurrency(list: List<DriverOrdersHistoryData.DayData>) {
        // Every day, old and new, gets the city's currency code, or an empty code when no city is
        // set.
        list.forEach { it.setCurrencyCodeAndCalculateTotal(user.getCity()?.currencyCode ?: "") }
    }

    private fun toOrdersData(orders: DriverOrders): DriverOrdersHistoryData {
        val resultOrders = mutableListOf<DriverOrdersHistoryData.DayData>()
        orders.items.forEach {
            resultOrders.add(DriverOrdersHistoryData.DayData(JSONObject(it), priceGenerator))
        }
        return DriverOrdersHistoryData(orders.hasMore, resultOrders)
    }

    private fun loadOrders(date: Date?, limit: Int, isLoadMore: Boolean) {
        var failed = false
        viewModelScope.launchCatching(
            onStart = null,
            onError = {
                failed = true
                onLoadFailed(isLoadMore)
            },
            onSuccess = { onLoadSucceeded(it) },
            onFinally = {
                onLoadFinished()
                if (failed && !isLoadMore && state.value.ordersList.isEmpty()) {
                    // onLoadFinished has just sent PriceControl(false) via showInitialState, so
                    // this resend leaves true as the last command when a first-page load fails
                    // with nothing shown.
                    sendCommand(PriceControl(true))
                }
            },
            block = {
                val params = mutableMapOf(
                    "limit" to limit.toString(),
                    "v" to "3",
                    "phone" to (user.phone ?: ""),
                    "token" to user.getAuthToken()
                )
                date?.let { params["from_date"] = DateUtils.formatDotDate(it) ?: "" }
                networkCallExecutor.execute {
                    // A null response throws IllegalArgumentException, failing the block like any
                    // other error.
                    val orders = requireNotNull(driverOrderRepository.getDriverOrders(params))
                    toOrdersData(orders)
                }
            }
        )
    }

    private fun onLoadFailed(isLoadMore: Boolean) {
        sendCommand(EmptyStateVisibility(false))
        if (!isLoadMore && state.value.ordersList.isEmpty()) {
            sendCommand(PriceControl(true))
        }
    }

    private fun onLoadSucceeded(data: DriverOrdersHistoryData) {
        handleLoadedData(data)
    }

    private fun onLoadFinished() {
        showInitialState()
        sendCommand(EmptyStateVisibility(state.value.ordersList.isEmpty()))
    }

    private fun handleLoadedData(loadOrderResult: DriverOrdersHistoryData) {
        val (minDate, list) = mergeOrders(loadOrderResult)
        updateOldestDate(minDate, loadOrderResult.hasMore)
        applyCurrency(list)
        updateState {
            copy(ordersList = list)
        }
    }

    private fun updateOldestDate(newDate: Date?, newHasMore: Boolean) {
        // Both fields change only when the response reaches a day older than the cursor; an empty
        // response leaves them as they were.
        if (newDate != null && newDate < oldestDate) {
            oldestDate = newDate
            hasMore = newHasMore
        }
    }

    /**
     * Clearing first makes refresh see an empty list and request a limit of 5, and the cursor goes
     * back to now.
     */
    fun resetAndReload() {
        updateState { copy(ordersList = emptyList()) }
        oldestDate = Date()
        refresh()
    }

    private companion object
}
