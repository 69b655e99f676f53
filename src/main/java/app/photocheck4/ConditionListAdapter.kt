/*
 * Shows a list of condition rows: submitted lists are diffed by ListAdapter, and each row is
 * inflated from the condition layout and bound by ConditionViewHolder, which reports clicks
 * through onClick.
 */
package app.photocheck4

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.common.inflateView
import photocheck.screens.LayoutIds

class ConditionListAdapter(
    private val onClick: (position: Int) -> Unit
) : ListAdapter<ConditionViewState, ConditionViewHolder>(
    object : DiffUtil.ItemCallback<ConditionViewState>() {
        /**
         * Identity is full equality, so a row whose text or icon changes is treated as a removal
         * plus an insertion, not an in-place update.
         */
        override fun areItemsTheSame(oldItem: ConditionViewState, newItem: ConditionViewState) = oldItem == newItem
        override fun areContentsTheSame(oldItem: ConditionViewState, newItem: ConditionViewState) = oldItem == newItem
    }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConditionViewHolder {
        return ConditionViewHolder(
            parent.inflateView(LayoutIds.photoCheckCondition),
            onClick
        )
    }

    override fun onBindViewHolder(holder: ConditionViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(position, item)
    }
}
