/*
 * Adapter that shows orders in DriverOrderViewHolder rows built with one fixed view type, reading
 * them from the inherited currentList. A bind with no payload calls bind on the whole order; a
 * bind with OrderPayload sets calls only the matching partial binders. At construction it may
 * schedule a swipe hint: after 3 s, if the first row qualifies, its menu opens for 1 s while list
 * swiping is locked. The hint depends on recyclerView, which is set only when onCreateViewHolder
 * runs with swipe enabled.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders.adapter

import android.os.Handler
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.longOrZero
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.customViews.swiper.SwipeHorizontalMenuLayout
import com.obsazo.taxi.rides.customViews.swiper.SwipeMenuRecyclerView
import com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersAdapterHelper
import com.obsazo.taxi.rides.ui.driver.main.city.orders.DriverOrdersItemListener
import com.obsazo.taxi.rides.ui.driver.main.city.orders.OrdersListener
import com.obsazo.taxi.rides.ui.driver.main.city.orders.adapter.viewholder.DriverOrderViewHolder

class SwipeOrdersAdapter(
    private val viewType: Int,
    private val swipeListener: OrdersListener,
    private val clickListener: DriverOrdersItemListener,
    private val adapterHelper: LorvoVioOrdersAdapterHelper,
) : LorvoVioOrdersAdapter(clickListener) {
    private val handler = Handler()
    /**
     * Overwritten on each creation, so reloadOrders reaches only the newest view holder.
     */
    private var holder: DriverOrderViewHolder? = null
    private var swipeLocked = false
    /**
     * This is null until a view holder is created with swipe enabled; while it is null,
     * canShowMenu is false and swiping calls do nothing.
     */
    private var recyclerView: SwipeMenuRecyclerView? = null

    init {
        // The check runs once, 3 s after construction, and rows that appear later do not trigger
        // it again.
        if (adapterHelper.isNeedSwipeTutorialAnimation) {
            scheduleSwipeHint()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindOrder(holder as DriverOrderViewHolder, position)

    /**
     * Example: an empty list, or a first order that is disabled, returns false, so no hint opens.
     */
    private fun canShowMenu() : Boolean {
        return !(recyclerView?.getChildAt(0) == null
                || currentList.isEmpty()
                || currentList.firstOrNull()?.status == "done"
                || currentList.firstOrNull()?.disabled == true)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) =
        bindOrderPayloads(holder as DriverOrderViewHolder, position, payloads)

    private fun runCallback(function: () -> Unit) {
        function()
    }

    override fun submitOrders(list: ArrayList<OrdersData>?, commitCallback: () -> Unit) {
        // A null list is passed through unchanged, and commitCallback runs from submitList's
        // callback.
        submitList(list?.toList()) { runCallback(commitCallback) }
    }

    override fun getItemCount(): Int = currentList.size
    override fun getItemId(position: Int): Long = currentList[position].id.longOrZero()

    fun bindOrder(holder: DriverOrderViewHolder, position: Int) = with(holder) {
        bind(currentList[position])
    }

    /**
     * For each OrderPayload, one field-specific binder runs, and then bindModifiedTime and
     * bindSwipeMenu run for every payload in turn. For example, {StatusChange} gives
     * bindPriceVisibility, bindModifiedTime and bindSwipeMenu. A non-empty list that holds no
     * OrderPayload sets binds nothing at all.
     */
    fun bindOrderPayloads(holder: DriverOrderViewHolder, position: Int, payloads: List<*>) {
        if (payloads.isEmpty()) {
            bindOrder(holder, position)
        } else {
            // Sets are flattened so that several payloads merged into one bind are all handled.
            val payloadSet = payloads.filterIsInstance<Set<OrderPayload>>()
                .flatMap { set -> set as Set<OrderPayload> }
                .filterIsInstance<OrderPayload>()
            payloadSet.forEach { currentPayload: OrderPayload ->
                val currentOrder = currentList[position]
                with(holder) {
                    when (currentPayload) {
                        OrderPayload.StatusChange -> bindPriceVisibility(currentOrder)
                        OrderPayload.AddressChange -> bindDistance(currentOrder)
                        OrderPayload.PaymentChange -> bindModifiedTime(currentOrder)
                        OrderPayload.RouteChange -> bindLabels(currentOrder)
                        OrderPayload.DriverChange -> {
                            bindFooterVisibility(currentOrder)
                            bindSwipeEnabled(currentOrder)
                        }
                        OrderPayload.PriceChange -> bindTenderPrice(currentOrder)
                    }
                    bindModifiedTime(currentOrder)
                    bindSwipeMenu(currentOrder)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DriverOrderViewHolder {
        // With swipe on, parent must be a SwipeMenuRecyclerView, or the cast throws.
        if (!adapterHelper.featureToggler.isSwipeDisabled()){
            recyclerView = parent as SwipeMenuRecyclerView
        }
        holder = DriverOrderViewHolder(parent, this.viewType, clickListener, swipeListener, adapterHelper)
        return holder!!
    }

    /**
     * Swiping is locked and the listener gets the first order's id before the menu opens; this
     * needs a non-empty list, which canShowMenu ensures.
     */
    private fun openSwipeMenu() {
        recyclerView?.setSwipeEnabled(false)
        swipeLocked = true
        swipeListener.onOrderRestored(currentList.first().id)
        val view = recyclerView?.getChildAt(0)
        val menuLayout = view?.findViewById<SwipeHorizontalMenuLayout>(R.id.swipeLayout)
        menuLayout?.smoothOpenMenu()
        // Closing is delayed 1 s so the menu stays open long enough to be seen.
        handler.postDelayed({ restoreSwipe(menuLayout, this) }, 1000L)
    }

    /**
     * This closes the captured menu, if any, and turns swiping back on for the adapter's list.
     */
    private fun restoreSwipe(newMenuLayout: SwipeHorizontalMenuLayout?, adapter: SwipeOrdersAdapter) {
        newMenuLayout?.smoothCloseMenu()
        adapter.recyclerView?.setSwipeEnabled(true)
    }

    override fun reloadOrders() {
        holder?.resetSwipe()
    }

    // Briefly opens the first order's swipe menu as a hint
    fun scheduleSwipeHint() : Boolean {
        // This only queues the check; openSwipeMenu runs after 3 s, and only if canShowMenu holds
        // then.
        return handler.postDelayed({ tryOpenMenu(this) }, 3000L)
    }

    private fun tryOpenMenu(adapter: SwipeOrdersAdapter) {
        if (adapter.canShowMenu()) {
            adapter.openSwipeMenu()
        }
    }

}
