/*
 * Shows order types in a RecyclerView list with at most one selected row, tracked by adapter
 * position. A selection change posts a payload, so only the old and new rows update their selected
 * state instead of fully rebinding. Stable ids come from each item's id.
 */
package app.resources2

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.ordertype.view.BaseOrderTypeViewHolder
import app.ordertype.view.OrderTypeViewHolder
import app.ordertypes.OrderTypeUi

internal class RideItemAdapter(
    private val clickListener: (String) -> Unit
) : ListAdapter<OrderTypeUi, BaseOrderTypeViewHolder>(RideDiffCallback()) {

    /**
     * -1 means nothing is selected.
     */
    private var selectedPosition = -1

    init {
        setHasStableIds(true)
    }

    private sealed class RidePayload {

        object SelectionChange : RidePayload()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseOrderTypeViewHolder =
        OrderTypeViewHolder(
            RideItemInflater,
            parent = parent,
            clickListener = clickListener
        )

    override fun onBindViewHolder(holder: BaseOrderTypeViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, selectedPosition == position)
    }

    override fun onBindViewHolder(
        holder: BaseOrderTypeViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payload, the row gets a full bind of its item and selected state.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }

        val payload = payloads[0]
        if (payload is RidePayload.SelectionChange) {
            holder.setSelected(selectedPosition == position)
        }
    }

    /**
     * Returns false and notifies nothing when the position is already selected. For example,
     * moving from 2 to 5 updates rows 2 and 5 only.
     */
    fun setSelectedPosition(position: Int): Boolean {
        if (selectedPosition != position) {
            val oldPosition = selectedPosition
            selectedPosition = position
            notifyItemChanged(oldPosition, RidePayload.SelectionChange)
            notifyItemChanged(position, RidePayload.SelectionChange)
            return true
        }
        return false
    }

    override fun getItemId(position: Int): Long = currentList[position].id.toLong()

    override fun getItemCount(): Int = currentList.size
}
