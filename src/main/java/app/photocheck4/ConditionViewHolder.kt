package app.photocheck4

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.setDebouncedClickListener
import ui.binding.CellBinding

class ConditionViewHolder(
    itemView: View,
    private val onClick: (position: Int) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    /**
     * The binding is looked up once per holder and reused across binds.
     */
    private val binding = CellBinding.bind(itemView)

    fun bind(position: Int, condition: ConditionViewState) {
        with(binding.root) {
            // The listener reads the holder's current adapter position at click time, so a
            // moved or recycled holder reports where it is now.
            setDebouncedClickListener {
                val current = adapterPosition
                if (current != RecyclerView.NO_POSITION) onClick(current)
            }
            setTitle(condition.title)
            setSubtitle(condition.subtitle)
        }
        binding.iconView.setIconResource(condition.startIconResId)
    }
}
