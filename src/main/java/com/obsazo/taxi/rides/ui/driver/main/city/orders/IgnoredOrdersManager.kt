/*
 * Keeps two persisted sets of order ids that the driver has set aside: hidden orders, stored with
 * the time, price and bid flag at hiding, and complained-about orders, stored with the complaint
 * time. Gson loads both maps from preferences as JSON when the single instance is built. Entries
 * older than 15 minutes are pruned, and each map is written back after every change. filterOrders
 * and isOrderIgnored prune both maps and then drop matching orders. A hidden order comes back, and
 * leaves the hidden map, once its price has risen by at least 30% or it has gained a bid it lacked
 * when hidden.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import app.prefs.AppPreferences
import app.ride.ui.Clock
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.data.HiddenOrderData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class IgnoredOrdersManager private constructor(
    private val preferences: AppPreferences,
    private val gson: Gson
) {

    /**
     * Hidden order id to its snapshot; the init block replaces the null with a loaded or empty map
     * before any public call.
     */
    private var hiddenOrders: HashMap<Long?, HiddenOrderData>? = null
    /**
     * Order id to the Clock time of the complaint, compared against a 15-minute window in
     * milliseconds.
     */
    private var complainedOrders: HashMap<Long?, Long>? = null

    /**
     * Both loaders must fill the maps before any public method runs; each also drops entries
     * already older than 15 minutes.
     */
    init {
        hiddenOrdersFromPreferences()
        complainedOrdersFromPreferences()
    }

    companion object {
        /**
         * Lazily created single instance; later obtain calls return it and ignore the preferences
         * and gson they pass.
         */
        private var INSTANCE: IgnoredOrdersManager? = null

        fun obtain(preferences: AppPreferences, gson: Gson): IgnoredOrdersManager? {
            if (INSTANCE == null) {
                INSTANCE = IgnoredOrdersManager(preferences, gson)
            }
            return INSTANCE
        }
    }

    /**
     * Drops complaints older than 15 minutes, and the test is strict: a complaint 16 minutes old
     * goes, one exactly 15 minutes old stays. Preferences are rewritten only if something was
     * removed.
     */
    private fun removeExpiredCache() {
        val iterator = complainedOrders?.iterator()
        var isRemoved = false
        while (iterator?.hasNext() == true) {
            val timestamp = iterator.next().value
            val timeBetween = Clock.instance.now() - timestamp
            if (timeBetween > TimeUnit.MINUTES.toMillis(15)) {
                iterator.remove()
                isRemoved = true
            }
        }
        if (isRemoved) {
            saveComplainedOrders()
        }
    }

    /**
     * Applies the same 15-minute rule to hidden orders, measured from hidedTime, and saves only
     * when an entry was removed.
     */
    private fun removeExpiredHiddenOrdesr() {
        val iterator = hiddenOrders?.iterator()
        var isRemoved = false
        while (iterator?.hasNext() == true) {
            val timestamp = iterator.next().value.hidedTime
            val timeBetween = Clock.instance.now() - timestamp
            if (timeBetween > TimeUnit.MINUTES.toMillis(15)) {
                iterator.remove()
                isRemoved = true
            }
        }
        if (isRemoved) {
            saveHiddenOrders()
        }
    }

    /**
     * Returns a filtered copy without orders whose id has a complaint; the input list is not
     * modified.
     */
    private fun filterComplainedOrders(orders: ArrayList<OrdersData>): ArrayList<OrdersData> {
        val ordersForMap = ArrayList<OrdersData>()
        ordersForMap.addAll(orders)
        if (complainedOrders != null && complainedOrders?.size!! > 0) {
            for (order in orders) {
                if (complainedOrders?.containsKey(order.id) == true) {
                    ordersForMap.remove(order)
                }
            }
        }
        return ordersForMap
    }

    /**
     * Returns a copy without the hidden orders, except an order that became more attractive is
     * kept and un-hidden, and the map is saved on each such removal. Example: an order hidden at
     * 100 that now costs 130 shows again, while one at 129 stays hidden.
     */
    private fun filterHiddenOrders(orders: ArrayList<OrdersData>): ArrayList<OrdersData> {
        val ordersForMap = ArrayList<OrdersData>()
        ordersForMap.addAll(orders)
        if (hiddenOrders != null && hiddenOrders?.size!! > 0) {
            for (order in orders) {
                if (hiddenOrders?.containsKey(order.id) == true) {
                    val hiddenOrder = hiddenOrders?.get(order.id)
                    // A null stored price makes this null, which counts as not raised.
                    val isRaised = hiddenOrder?.price?.let { previousPrice ->
                        isPriceRaised(
                            previous = previousPrice,
                            current = order.price
                        )
                    }
                    val isNewBid = isNewlyBid(hiddenOrder, order)
                    if (isRaised == true || isNewBid) {
                        hiddenOrders?.remove(order.id)
                        saveHiddenOrders()
                    } else {
                        ordersForMap.remove(order)
                    }
                }
            }
        }
        return ordersForMap
    }

    private fun complainedOrdersFromPreferences() {
        // The TypeToken keeps the generic map type at runtime so Gson can build the map; a null or
        // empty JSON string makes fromJson return null, which is replaced below by an empty map.
        val type = object : TypeToken<HashMap<Long, Long>>() {}.type
        complainedOrders = gson.fromJson(preferences.reportedOrders, type)
        if (complainedOrders == null) {
            complainedOrders = HashMap()
        }
        if (complainedOrders!!.size > 0) {
            removeExpiredCache()
        }
    }


    private fun hiddenOrdersFromPreferences() {
        val type = object : TypeToken<HashMap<Long, HiddenOrderData>>() {}.type
        hiddenOrders = gson.fromJson<HashMap<Long?, HiddenOrderData>>(
            preferences.hidedOrders, type
        )
        if (hiddenOrders == null) {
            hiddenOrders = HashMap()
        }
        if (hiddenOrders!!.size > 0) {
            removeExpiredHiddenOrdesr()
        }
    }

    /**
     * True only when the order was hidden without a bid and now has one; a missing snapshot gives
     * false.
     */
    private fun isNewlyBid(hidedOrderData: HiddenOrderData?, order: OrdersData) =
        hidedOrderData?.let {
            !it.isBid && order.bid
        } ?: false

    /**
     * The new price must be at least 1.3 times the old one and strictly above it. The second test
     * rejects a previous price of 0, where 0 >= 0 would pass on its own. A null current price
     * counts as 0.
     */
    private fun isPriceRaised(previous: BigDecimal, current: BigDecimal?) =
        //новая цена выше прежней не менее чем на 30%
        (current ?: BigDecimal.ZERO).let { it >= previous.multiply(BigDecimal("1.3")) && it > previous }


    private fun saveComplainedOrders() {
        preferences.setReportedOrders(gson.toJson(complainedOrders))
    }

    private fun saveHiddenOrders() {
        preferences.setHidedOrders(gson.toJson(hiddenOrders))
    }

    /**
     * Records or refreshes the complaint time, which restarts its 15-minute window, and persists
     * at once.
     */
    fun addComplainedOrder(order: OrdersData) {
        complainedOrders?.put(order.id, Clock.instance.now())
        saveComplainedOrders()
    }

    /**
     * Snapshots the current price (0 if null) and bid flag as the baseline for the later raise and
     * new-bid checks.
     */
    fun hideOrder(order: OrdersData) {
        hiddenOrders?.put(order.id, HiddenOrderData(Clock.instance.now(), order.price ?: BigDecimal.ZERO, order.bid))
        saveHiddenOrders()
    }

    /**
     * Pruning first keeps expired entries from filtering. Hidden filtering runs before complaint
     * filtering, so an un-hidden order can still be dropped by a complaint.
     */
    fun filterOrders(ordersFromServer: ArrayList<OrdersData>): ArrayList<OrdersData> {
        removeExpiredHiddenOrdesr()
        removeExpiredCache()
        return filterComplainedOrders(filterHiddenOrders(ordersFromServer))
    }


    /**
     * Applies the filterOrders rules to one order; a null order is never ignored. A hidden order
     * that is neither raised nor newly bid returns true without the complaints being checked.
     */
    fun isOrderIgnored(data: OrdersData?): Boolean {
        if (data == null) {
            return false
        }
        if (hiddenOrders?.isNotEmpty() == true) {
            removeExpiredHiddenOrdesr()
            if (hiddenOrders?.containsKey(data.id) == true) {
                val hiddenOrder = hiddenOrders?.get(data.id)
                val isRaised = hiddenOrder?.price?.let { previousPrice ->
                    isPriceRaised(
                        previous = previousPrice,
                        current = data.price
                    )
                }
                val isNewBid = isNewlyBid(hiddenOrder, data)
                return when {
                    isRaised == true || isNewBid -> {
                        hiddenOrders?.remove(data.id)
                        saveHiddenOrders()
                        false
                    }
                    else -> true
                }
            }
        }
        if (complainedOrders?.isNotEmpty() == true) {
            removeExpiredCache()
            if (complainedOrders?.containsKey(data.id) == true) {
                return true
            }
        }
        return false
    }
}
