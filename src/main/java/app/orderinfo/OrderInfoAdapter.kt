/*
 * Displays InfoItem rows in a RecyclerView. Each row is inflated from its view binding and shows
 * the item's title resource and value text. Diffing treats items with the same title as one item
 * and redraws it when any field differs.
 */
package app.orderinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.result.StringRes
import databinding.OrderInfoItemBinding
import rideinfo.InfoItem

internal class OrderInfoAdapter : ListAdapter<InfoItem, OrderInfoAdapter.OrderInfoViewHolder>(
    OrderInfoDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderInfoViewHolder {
        return OrderInfoViewHolder(
            OrderInfoItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: OrderInfoViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    internal class OrderInfoViewHolder(private val binding: OrderInfoItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(orderInfoItem: InfoItem): OrderInfoItemBinding =
            binding.apply {
                title.setText(orderInfoItem.title)
                // An empty value shows the emptyValue string, so the value field is not left
                // empty.
                value.text =
                    orderInfoItem.value.ifEmpty { itemView.context.getString(StringRes.emptyValue) }
            }
    }

    internal class OrderInfoDiffCallback : DiffUtil.ItemCallback<InfoItem>() {

        override fun areItemsTheSame(oldItem: InfoItem, newItem: InfoItem): Boolean {
            // Title acts as identity, so two items with equal titles are matched to each other
            // during diffing.
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(oldItem: InfoItem, newItem: InfoItem): Boolean {
            // Equality here depends on how InfoItem defines equals.
            return oldItem == newItem
        }

    }
}
