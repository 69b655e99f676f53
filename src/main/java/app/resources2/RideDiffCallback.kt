package app.resources2

import androidx.recyclerview.widget.DiffUtil
import app.ordertypes.OrderTypeUi

/**
 * RideItemAdapter's list diff: one order type is the same row while its id is, and unchanged while
 * all its fields are.
 */
internal class RideDiffCallback : DiffUtil.ItemCallback<OrderTypeUi>() {
    override fun areItemsTheSame(oldItem: OrderTypeUi, newItem: OrderTypeUi): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: OrderTypeUi, newItem: OrderTypeUi): Boolean = oldItem == newItem
}
