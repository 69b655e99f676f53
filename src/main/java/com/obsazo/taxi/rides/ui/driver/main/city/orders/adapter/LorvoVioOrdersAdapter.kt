/*
 * Base order-list adapter: ListAdapter diffs submitted lists with LorvoVioOrdersDiffCallback, each
 * row coming on screen is reported through onOrderShown, and subclasses supply submitOrders and
 * reloadOrders.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders.adapter

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.ui.driver.main.city.orders.DriverOrdersItemListener

abstract class LorvoVioOrdersAdapter(
    private val clickListener: DriverOrdersItemListener,
) : ListAdapter<OrdersData, RecyclerView.ViewHolder>(LorvoVioOrdersDiffCallback()) {

    init {
        // Stable ids take effect only if a subclass overrides getItemId; the base adapter returns
        // NO_ID.
        setHasStableIds(true)
    }

    abstract fun submitOrders(orders: ArrayList<OrdersData>?, commitCallback: (() -> Unit))

    abstract fun reloadOrders()

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val currentPosition = holder.absoluteAdapterPosition
        // Skips holders no longer bound to a position and guards against a list that shrank since
        // binding, such as position 5 with three orders.
        if (currentPosition != RecyclerView.NO_POSITION && currentList.isNotEmpty() && currentList.size > currentPosition) {
            clickListener.onOrderShown(currentList[currentPosition])
        }
    }

    protected companion object

}
