/*
 * Pages the driver's intercity orders from the repository ten at a time and merges them into one
 * list ordered newest first. The adapter is built over that same list, so inserts and removals
 * followed by notifyDataSetChanged show up in it. The adapter can send a request for an order or
 * remove it. Calls must come in order: bind, then onViewCreated, then loadInitialData. Until then
 * getAdapter returns null, launches are skipped and loaded orders are dropped.
 */
package com.obsazo.taxi.rides.ui.driver.main.appintercity.myorders

import android.widget.BaseAdapter
import app.common.intOrZero
import app.coroutines.RequestExecutor
import app.coroutines.launchCatching
import app.driverorder.convert.OrderRepository
import app.intercity.IntercityComponent
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.OrdersData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import orders.DriverAppInterCityMyOrdersAdapter as OrdersAdapter
import org.json.JSONObject

class IntercityOrdersPresenter(
    private val intercityRepository: OrderRepository,
    private val user: UserProfileStore,
    private val networkCallExecutor: RequestExecutor,
) : DriverAppInterCityMyOrdersContract.Presenter {

    private companion object

    /**
     * Null before onViewCreated and after onDestroyView, and every launch goes through it, so
     * requests made then do nothing.
     */
    private var scope: CoroutineScope? = null
    private var view: DriverAppInterCityMyOrdersContract.View2? = null
    private var adapter: BaseAdapter? = null
    private var orderCardFactory: IntercityComponent? = null
    private var orders: ArrayList<OrdersData>? = null

    private fun onDriverOrderRemove(order: OrdersData) {
        // Only on success is the order taken out of the shared list and the adapter refreshed.
        scope?.launchCatching(
            onStart = {
                view?.showError()
            },
            onSuccess = {
                orders?.remove(order)
                adapter?.notifyDataSetChanged()
            },
            onFinally = {
                view?.hideError()
            }
        ) {
            val request = OrdersData()
            request.id = order.id
            // Blank values are dropped, so a missing order or client id leaves that key out rather
            // than sending an empty string.
            mapOf(
                "v" to "2",
                "order_id" to (request.id?.toString() ?: ""),
                "client_id" to (order.clientData?.userId?.toString() ?: ""),
            ).filterValues { it.isNotBlank() }
                .run {
                    networkCallExecutor.execute {
                        intercityRepository.rateDriver(this)
                    }
                }
        }
    }

    // Inserts the order before the first older one, or appends it; known ids are skipped.
    private fun upsertOrder(order: OrdersData) {
        val items = orders
        // With orders null, any gives null, the comparison is false and nothing is added; a
        // duplicate id also stops here.
        if (items?.any { it.id == order.id } == false) {
            for ((index, it) in items.withIndex()) {
                val modTime = it.modifiedTime?.time
                // Items without a time are passed over. For example, with times 100, 80, 50, a new
                // order at 90 first wins at index 1, giving 100, 90, 80, 50.
                if (modTime != null && order.modifiedTime!!.time > modTime) {
                    items.add(index, order)
                    return
                }
            }

            items.add(order)
        }
    }

    /**
     * forceLoadInitialData only decides whether progress is shown; both progress and load-more are
     * hidden at the end.
     */
    private fun loadOrders(begin: Int, forceLoadInitialData: Boolean) {
        scope?.launchCatching(
            onStart = {
                if (forceLoadInitialData) {
                    view?.showProgress()
                }
            },
            onSuccess = { response ->
                response.items.forEach {
                    upsertOrder(OrdersData(JSONObject(it)))
                }
                adapter?.notifyDataSetChanged()
            },
            onFinally = {
                view?.hideProgress()
                view?.hideLoadMore()
            }
        ) {
            mapOf(
                "limit" to "10",
                "offset" to begin.toString(),
                "v" to "3",
                "phone" to user.phone.toString(),
                "token" to user.getAuthToken(),
                "type" to "intercity"
            ).run {
                networkCallExecutor.execute {
                    intercityRepository.getDriverOrders(this)
                }
            }
        }
    }

    override fun getAdapter(): BaseAdapter? {
        // If orders is still null, the adapter gets a separate empty list that later loads never
        // reach, so loadInitialData must run first.
        adapter = orderCardFactory?.let { factory ->
            OrdersAdapter(
                factory,
                orders ?: emptyList(),
                { order: OrdersData? ->
                    scope?.launchCatching {
                        mapOf(
                            "v" to "2",
                            "order_id" to order?.id.toString(),
                            "client_id" to order?.clientData?.userId
                                .toString(),
                            "geo_arrival_time" to order?.toPointADuration.intOrZero().toString(),
                            "type" to "intercity"
                        ).run {
                            networkCallExecutor.execute {
                                intercityRepository.getDriverRequest(this, checkOnError = false)
                            }
                        }
                    }
                },
                ::onDriverOrderRemove
            )
        }
        return adapter
    }

    override fun onViewCreated() {
        scope = MainScope()
    }

    override fun onResume() {
        // Re-fetches the first page; upsertOrder skips ids already held, so only new orders are
        // added.
        loadOrders(0, true)
    }

    override fun onStart() {
        // The offset is the list size, so holding 20 orders requests items from 20 onward.
        loadOrders(orders?.size.intOrZero(), true)
    }

    override fun onPause() {

    }

    override fun loadNextPage() {
        scope?.launchCatching {
            // Starts a separate load after one second without the progress view.
            delay(1000)
            loadOrders(orders?.size.intOrZero(), false)
        }
    }

    override fun bind(orderCardFactory: IntercityComponent?, view: DriverAppInterCityMyOrdersContract.View2) {
        this.orderCardFactory = orderCardFactory
        this.view = view
    }

    override fun loadInitialData() {
        if (orders == null) {
            orders = arrayListOf()
        }
    }

    override fun onDestroyView() {
        // Clearing scope makes later loads no-ops until onViewCreated runs again.
        scope?.cancel()
        scope = null
    }
}
