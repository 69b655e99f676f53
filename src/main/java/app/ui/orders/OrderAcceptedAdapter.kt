/*
 * Holds a mixed list of items for an accepted order and routes each one, by type, to a delegate
 * registered in init. updateItems swaps in a whole list. The loading and retry rows are toggled as
 * the last item, with exact insert and remove notifications.
 */
package app.ui.orders

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import payment3.PaymentState as OnlineBankInteractor

class OrderAcceptedAdapter(
    orderId: String,
    onlineBankInteractor: OnlineBankInteractor,
    listener: Listener,
    tankerEnabled: Boolean
) : ListDelegationAdapter<MutableList<Any>>() {

    companion object
    interface Listener {
        fun onContentHeightChanged(height: Int)

        fun onPrimaryClick()
        fun onRetry()
        fun onClose()
    }

    init {
        items = mutableListOf()
        delegatesManager
            .addDelegate(
                OrderAcceptedIcebergAdapter(
                    orderId,
                    onlineBankInteractor,
                    listener,
                    tankerEnabled
                )
            )
            .addDelegate(OrderAcceptedDetailsDelegate(listener))
            .addDelegate(ReviewAdapter())
            .addDelegate(PlaceholderAdapter())
            .addDelegate(ProgressDelegate())
    }

    /**
     * Only the last position is checked, so a progress item anywhere else is not counted.
     */
    fun hasLoadingItem() =
        items!!.isNotEmpty() && items!!.last() is ProgressDelegate.ProgressItem

    fun hasRetryItem() =
        items!!.isNotEmpty() && items!!.last() is PlaceholderAdapter.PlaceholderItem

    fun refreshHeader() {
        // Redraws only position 1, so the list must already hold at least two items.
        notifyItemChanged(1)
    }

    fun updateItems(data: MutableList<Any>) {
        items = data
        notifyDataSetChanged()
    }

    fun setLoadingItemVisible(isVisible: Boolean) {
        val hasLoadingItem = hasLoadingItem()
        if (isVisible && !hasLoadingItem) {
            items!!.add(ProgressDelegate.ProgressItem())
            notifyItemInserted(items!!.lastIndex)
        } else if (!isVisible && hasLoadingItem) {
            items!!.remove(items!!.last())
            // After the removal, lastIndex + 1 is the position the item held; for example, with 4
            // items, lastIndex becomes 2 and position 3 is notified.
            notifyItemRemoved(items!!.lastIndex + 1)
        }
    }

    fun setRetryItemVisible(isVisible: Boolean) {
        val hasRetryItem = hasRetryItem()
        // Retry shares the last slot with loading. If the progress row is last, the placeholder is
        // appended after it, and hasLoadingItem then reports false.
        if (isVisible && !hasRetryItem) {
            items!!.add(PlaceholderAdapter.PlaceholderItem())
            notifyItemInserted(items!!.lastIndex)
        } else if (!isVisible && hasRetryItem) {
            items!!.remove(items!!.last())
            notifyItemRemoved(items!!.lastIndex + 1)
        }
    }

    // Drops every item, the two cards included, until the next updateItems or setItems.
    fun reset() {
        items = mutableListOf()
        notifyDataSetChanged()
    }
}
