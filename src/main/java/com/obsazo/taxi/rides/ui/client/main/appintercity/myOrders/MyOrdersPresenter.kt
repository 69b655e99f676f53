/*
 * Presenter for the client's intercity order list, built around one shared `tenders` list that the
 * adapter also reads. Loading, cancelling and deleting run as network calls on a coroutine scope
 * that exists only between `onStart` and `onDestroyView`; outside that window every such call
 * returns without doing anything. Loaded JSON rows are merged into `tenders`, ordered newest
 * first, and the adapter is then told to redraw. Repeat and cancel actions go through
 * `navigateToOrder`, which fills the booking page only when no tender is stored for this sector.
 */
package com.obsazo.taxi.rides.ui.client.main.appintercity.myOrders

import app.di.appintercity.ClientAppInterCityComponent
import app.di.appintercity.ClientAppInterCityView
import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.DriverData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.TenderData
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppInterCitySectorData
import app.common.longOrZero
import app.coroutines.RequestExecutor
import app.coroutines.launchCatching
import app.ride.ui.RelativeDateFormatter
import app.driverorder.convert.OrderRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.json.JSONObject
import app.tender.SectorTenderRepository
import com.obsazo.taxi.rides.ui.client.main.appintercity.myOrders.ClientAppInterCityMyOrdersAdapter as MyOrdersAdapter

internal class MyOrdersPresenter constructor(
        private val sector: ClientAppInterCitySectorData,
        private val page: ClientAppInterCityView,
        private val priceGenerator: CurrencyFormatter,
        private val dateParser: RelativeDateFormatter,
        private val user: UserProfileStore,
        private val intercityRepository: OrderRepository,
        private val networkCallExecutor: RequestExecutor,
        private val interactor: SectorTenderRepository
) : MyOrdersContract.Presenter {

    private var view: MyOrdersContract.View? = null
    /**
     * Last adapter handed out by the `adapter` getter; used only to call `notifyDataSetChanged`
     * after `tenders` changes.
     */
    private var currentAdapter: MyOrdersAdapter? = null
    /**
     * Created in `onStart` and cancelled and cleared in `onDestroyView`, so coroutines never
     * outlive the view.
     */
    private var scope: CoroutineScope? = null

    override fun openDriverProfile(driver: DriverData) {
        page.setDriver(driver)
    }

    override fun openTender(tender: TenderData) {
        page.setTender(tender)
    }

    override fun cancelOrder(order: OrdersData) {
        navigateToOrder(order)
    }

    override fun selectTabIndex(tabIndex: Int?) {
        // Index 2 reloads the list from offset 0 with the progress indicator shown; any other
        // index, or null, does nothing.
        if (tabIndex == 2) {
            loadTenders(true, 0)
        }
    }

    override fun deleteTender(tender: TenderData) {
        // Tenders without an order id are ignored, since the request needs `order_id`.
        val orderId = tender.ordersData?.id ?: return
        val params = mapOf(
                "v" to "2",
                "phone" to user.phone.orEmpty(),
                "token" to user.getAuthToken(),
                "order_id" to orderId.toString()
        )
        val targetScope = scope ?: return
        targetScope.launchCatching(
                onStart = { showCancelProgress() },
                onSuccess = { onTenderCancelled(orderId, it) },
                onError = { showCancelError() }
        ) {
            networkCallExecutor.execute { intercityRepository.confirmOrder(params, true) }
        }
    }

    /**
     * Drops the local row for the confirmed order instead of reloading the whole list.
     */
    private fun onTenderCancelled(orderId: Long, ignored: Unit) {
        removeTenderByOrderId(orderId)
        currentAdapter?.notifyDataSetChanged()
    }

    override fun attachView(component: ClientAppInterCityComponent?, view: MyOrdersContract.View) {
        this.view = view
    }

    override fun cancelTender(tender: TenderData) {
        val orderId = tender.ordersData?.id ?: return
        val params = mapOf(
                "v" to "2",
                "phone" to user.phone.orEmpty(),
                "token" to user.getAuthToken(),
                "order_id" to orderId.toString()
        ).filterValues { !it.isBlank() }
        val targetScope = scope ?: return
        targetScope.launchCatching(
                onStart = { showAcceptProgress() },
                onSuccess = { onAcceptSuccess(it) },
                onError = { showAcceptError() }
        ) {
            networkCallExecutor.execute { intercityRepository.cancelOrder(params, true) }
        }
    }

    /**
     * Clears the stored sector tender, then reloads from offset 0 so the cancelled order shows its
     * new state.
     */
    private fun onAcceptSuccess(ignored: Unit) {
        finishAcceptance()
        loadTenders(true, 0)
        page.resetState()
    }

    override fun repeatOrder(order: OrdersData) {
        navigateToOrder(reverseOrder(order))
    }

    /**
     * Each access builds a new adapter over the same `tenders` instance and remembers it, so later
     * list changes refresh the most recently created one.
     */
    override val adapter: MyOrdersAdapter get() =
            MyOrdersAdapter(this, tenders, priceGenerator, dateParser).also { currentAdapter = it }

    override fun onStart() {
        scope = MainScope()
    }

    override fun onStop() {
        loadTenders(true, 0)
    }

    override fun refresh() {
        // Passing the current list size as the offset fetches the next page of 10; duplicates from
        // overlapping pages are merged by id in `upsertTender`.
        loadTenders(false, tenders.size)
    }

    override fun onDestroyView() {
        scope?.cancel()
        scope = null
    }

    /** Loads a page of the client's intercity orders starting at [offset]. */
    private fun loadTenders(progress: Boolean, offset: Int) {
        val targetScope = scope ?: return
        targetScope.launchCatching(
                onStart = { setLoading(progress) },
                onSuccess = { parseTenders(it) },
                onError = { onLoadFailed() }
        ) {
            val params = mapOf(
                    "limit" to "10",
                    "offset" to offset.toString(),
                    "v" to "3",
                    "type" to "intercity",
                    "phone" to user.phone.orEmpty(),
                    "token" to user.getAuthToken()
            )
            networkCallExecutor.execute { intercityRepository.getClientOrders(params) }
        }
    }

    private fun setLoading(progress: Boolean) {
        view?.setRefreshVisible(progress)
    }

    /** Parses the loaded orders and merges them into the tender list. */
    private fun parseTenders(list: List<String?>) {
        (0 until list.size)
            .asSequence()
            .map {
                // A null row still yields an empty TenderData, and `upsertTender` discards it
                // because it has no `ordersData`.
                TenderData().apply {
                    list[it]?.run {
                        val obj = JSONObject(this)
                        ordersData = OrdersData(obj)
                        if (obj.has("driver")) {
                            driverData = DriverData(obj.getJSONObject("driver"))
                        }
                    }
                }
            }
            .forEach {
                upsertTender(it)
            }
        currentAdapter?.notifyDataSetChanged()
    }

    private fun onLoadFailed() {
        view?.setRefreshVisible(false)
        view?.showEmpty()
    }

    /** Replaces the tender with the same order id, otherwise inserts it before the first older one. */
    private fun upsertTender(td: TenderData) {
        val order = td.ordersData ?: return
        // First pass: an order already present by id is replaced in place, keeping its position.
        for (i in 0 until tenders.size) {
            val entryTarget = tenders[i].ordersData
            if (entryTarget != null && order.id == entryTarget.id) {
                tenders[i] = td
                return
            }
        }
        // Second pass keeps newest-first order, with missing times passed through `longOrZero`.
        // For example, with times 300, 200 and 100, a new order at 250 goes in at index 1, while
        // one at 200 lands after the existing 200 because the comparison is strict.
        for (i in 0 until tenders.size) {
            val isLatest = order.modifiedTime?.time.longOrZero() > tenders[i].ordersData?.modifiedTime?.time.longOrZero()
            if (isLatest) {
                tenders.add(i, td)
                return
            }
        }
        // Reached when the list is empty or every existing entry is as new or newer.
        tenders.add(td)
    }

    private fun removeTenderByOrderId(oid: Long) {
        // Removes only the first entry with a matching id and stops.
        for (i in 0 until tenders.size) {
            val order = tenders[i].ordersData
            if (order != null && order.id?.let { oid == it } == true) {
                tenders.removeAt(i)
                return
            }
        }
    }

    /**
     * Shared with every adapter built by the `adapter` getter and changed in place, so it is never
     * reassigned.
     */
    private val tenders = ArrayList<TenderData>()

    private fun showCancelProgress() {
        view?.hideProgress()
    }

    private fun showCancelError() {
        view?.showProgress()
    }

    /** Builds the return trip of the given order. */
    private fun reverseOrder(data: OrdersData): OrdersData {
        // Swaps origin and destination. For example, A→B with addresses x→y becomes B→A with y→x.
        // Price and description are carried over, and any field that is null in the source keeps
        // the default from `OrdersData()`.
        return OrdersData().also { copy ->
            data.toCity?.let { copy.city = it }
            data.city?.let { copy.toCity = it }
            data.addressTo?.let { copy.addressFrom = it }
            data.addressFrom?.let { copy.addressTo = it }
            data.price?.let { copy.price = it }
            data.description?.let { copy.description = it }
        }
    }

    private fun finishAcceptance() {
        page.clearSelection()
        // Stores null for this sector so that `navigateToOrder` no longer finds a pending tender.
        interactor.storeTender(null, sector.name)
        view?.showError()
    }

    private fun navigateToOrder(data: OrdersData) {
        // A tender stored for this sector blocks a new order from being filled in, and only the
        // content view is shown.
        val tender = interactor.findTenderBySector(sector.name)
        if (tender == null) {
            page.setOrder(data)
            page.setFromCity(data.city)
            page.setToCity(data.toCity)
            page.resetState()
            // Switches to the first tab, where the prefilled order form is shown.
            view?.setCurrentTab(0)
        } else {
            view?.showContent()
        }
    }

    private fun showAcceptProgress() {
        view?.hideProgress()
    }

    private fun showAcceptError() {
        view?.showProgress()
    }

    private companion object
}
