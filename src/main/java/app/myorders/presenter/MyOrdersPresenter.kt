/*
 * Presenter for the client's order list, which it keeps newest first and fills page by page from
 * an order request, telling the view after each change. The view reads the list through getOrders,
 * which returns the same instance the presenter edits. onStart makes a coroutine scope and does a
 * refreshing fetch that clears the list. onResume waits a second, then appends the next page.
 * onPause and onDestroyView cancel and drop the scope, so fetches do nothing until the next start
 * or resume. fetchOrderDetails sends the repository's cancelOrder request, then removes that order
 * locally.
 */
package app.myorders.presenter

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import app.coroutines.RequestExecutor
import app.coroutines.launchCatching
import app.driverorder.convert.RideOrderService
import app.util.DateUtils
import com.obsazo.taxi.rides.city.passenger.myorders.ClientCityMyOrdersComponent
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.authToken
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.data.data.DriverData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import org.json.JSONObject

class MyOrdersPresenter constructor(
    private val myOrdersView: MyOrdersView,
    private val analyticsManager: AnalyticsManager,
    private val clientRepository: RideOrderService,
    private val user: UserProfileStore,
    private val networkCallExecutor: RequestExecutor
) : OrdersScreen {

    /**
     * Null after onPause or onDestroyView until onStart or onResume makes a new one.
     */
    private var scope: CoroutineScope? = null
    private var orders = ArrayList<WelleViaData>()

    // Skips duplicates and keeps the list ordered by modification time, newest first
    private fun insertSorted(cityData: WelleViaData) {
        val ordersData = cityData.ordersData ?: return
        if (orders.find { ordersData.id == it.ordersData?.id } != null) {
            return
        }
        orders.forEachIndexed { index, welleViaData ->
            val newModifiedTime = ordersData.modifiedTime
            // If the new item has no time, every step is skipped and it lands at the end.
            if (welleViaData.ordersData?.modifiedTime == null || newModifiedTime == null) {
                return@forEachIndexed
            }

            // Example: held times 300, 200, 100 and new 250 give 300, 250, 200, 100.
            if (newModifiedTime.time > welleViaData.ordersData!!.modifiedTime!!.time) {
                orders.add(index, cityData)
                // Returning right after the insert ends the walk, so the list is not walked
                // further once changed.
                return
            }
        }
        // Reached when the list is empty or no held entry is older.
        orders.add(cityData)
    }

    private fun removeOrder(orderId: Long) {
        for (i in orders.indices) {
            // Matches on orderId, not the ordersData.id used for duplicates; only the first match
            // is removed.
            if (orderId == orders[i].orderId) {
                orders.removeAt(i)
                myOrdersView.notifyDataChanged()
                break
            }
        }
    }

    private fun applyRefresh(refresh: Boolean) {
        // A refresh empties the list and shows the empty state; otherwise only the refresh
        // indicator is shown.
        if (refresh) {
            orders.clear()
            myOrdersView.notifyDataChanged()
            myOrdersView.showEmptyState()
        } else {
            myOrdersView.setRefreshHidden(false)
        }
    }

    private fun hideRefreshIndicator() {
        myOrdersView.setRefreshHidden(true)
    }

    private fun parseOrdersList(list: List<String?>) {
        list.forEach { s ->
            val welleViaData = WelleViaData()
            // A null string still yields an empty WelleViaData, which insertSorted then drops.
            s?.let {
                // A malformed string throws here, stopping the rest of the list and the final
                // notify.
                val jObj = JSONObject(it)
                welleViaData.ordersData = OrdersData(jObj)
                // Each orderlog key is optional; a missing one leaves its field unset.
                if (jObj.has("orderlog")) {
                    val jObjOrderlog = jObj.getJSONObject("orderlog")
                    if (jObjOrderlog.has("tender_id")) {
                        welleViaData.id =
                            DateUtils.nullIfNullString(jObjOrderlog.getString("tender_id"))
                    }
                    if (jObjOrderlog.has("uuid")) {
                        welleViaData.uUID =
                            DateUtils.nullIfNullString(jObjOrderlog.getString("uuid"))
                    }
                    if (jObjOrderlog.has("stage")) {
                        welleViaData.stage =
                            DateUtils.nullIfNullString(jObjOrderlog.getString("stage"))
                    }
                }
                if (jObj.has("driver")) {
                    welleViaData.driverData = DriverData(jObj.getJSONObject("driver"))
                }
            }
            insertSorted(welleViaData)
        }
        // One notification for the whole batch, not one per item.
        myOrdersView.notifyDataChanged()
    }

    override fun showOrderDetails(component: ClientCityMyOrdersComponent) {
        analyticsManager.track(AnalyticsEvent.CLIENT_CITY_ORDERS_LIST_VIEW)
    }

    override fun onResume() {
        // Reuses the scope from onStart, or makes one when resuming after onPause cleared it.
        val s = scope ?: MainScope().also { scope = it }
        s.launchCatching {
            delay(1000)
            fetchOrders(false)
        }
    }

    fun fetchOrders(refresh: Boolean) {
        // Does nothing while the scope is cleared.
        val s = scope ?: return
        s.launchCatching(
            onStart = { applyRefresh(refresh) },
            onSuccess = { parseOrdersList(it) },
            onFinally = { hideRefreshIndicator() }
        ) {
            val map = mapOf(
                "limit" to "10",
                "offset" to orders.size.toString(),
                "v" to "3",
                "phone" to (user.phone ?: ""),
                "token" to user.authToken
            )
            networkCallExecutor.execute { clientRepository.getClientOrderIds(map) }
        }
    }

    override fun getOrders(): ArrayList<WelleViaData> {
        return orders
    }

    override suspend fun fetchOrderDetails(orderId: Long) {
        val map = mapOf(
            "v" to "2",
            "phone" to (user.phone ?: ""),
            "token" to user.authToken,
            "order_id" to orderId.toString()
        )
        networkCallExecutor.execute { clientRepository.cancelOrder(map, true) }
        // Runs only after execute returns; if it throws, the list stays unchanged.
        removeOrder(orderId)
    }

    override fun onDestroyView() {
        scope?.cancel()
        scope = null
    }

    override fun onPause() {
        scope?.cancel()
        scope = null
    }

    override fun onStart() {
        // Keeps any existing scope, then reloads the list from scratch.
        if (scope == null) scope = MainScope()
        fetchOrders(true)
    }

    companion object
}
