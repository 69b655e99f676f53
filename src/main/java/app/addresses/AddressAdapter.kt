/*
 * Shows a list of address strings in a RecyclerView, each row inflated from one layout and bound
 * by AddressViewHolder. Submitted lists are diffed by string equality, and the row at position 0
 * gets a separate icon tint.
 */
package app.addresses

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.common.inflateView
import app.resources.ColorIds
import app.resources3.LayoutIds

class AddressAdapter : ListAdapter<String, AddressViewHolder>(diffUtil) {

    /**
     * An address has no identity apart from its text, so both checks use equality, and a changed
     * string counts as a removal plus an insertion.
     */
    private object diffUtil : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem

        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }

    fun bindItem(holder: AddressViewHolder, position: Int) {
        // The first address gets its own icon tint
        val tint = if (position == 0) ColorIds.first_address_icon_tint else ColorIds.address_icon_tint
        holder.bindAddress(getItem(position), tint)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AddressViewHolder(parent.inflateView(LayoutIds.celaddress_favourite_list))

    /**
     * Binding goes through the public bindItem, so the tint choice lives in one place.
     */
    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) = bindItem(holder, position)
}
