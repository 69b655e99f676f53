/*
 * Shows a fixed list of waypoints in a RecyclerView, inflating one item_address view per holder
 * and passing the click callback through to it. Each bind tells the holder whether its row is the
 * last one, which picks the icon.
 */
package ui.address.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.inflateView
import app.navigator.LayoutRes
import app.navigator3.WaypointItem

class AddressAdapter(
    private val items: List<WaypointItem>,
    private val onClickCallback: (WaypointItem) -> Unit
) : RecyclerView.Adapter<AddressViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        return AddressViewHolder(parent.inflateView(LayoutRes.item_address), onClickCallback)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) =
        holder.bindItem(position)

    private fun AddressViewHolder.bindItem(position: Int) {
        val address = items[position]
        // With three items only position 2 gets isLast true.
        bind3(address, items.lastIndex == position)
    }
}
