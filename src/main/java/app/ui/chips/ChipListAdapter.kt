/*
 * Shows a list of strings as chips in a RecyclerView and reports clicks and list replacements
 * through optional callbacks. ListAdapter diffs each submitted list with ChipDiffCallback and then
 * calls onCurrentListChanged, which forwards to onListChanged only when the contents differ. Each
 * bound chip gets its text and a debounced click listener.
 */
package app.ui.chips

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.setDebouncedClickListener
import com.obsazo.taxi.rides.core.ui.chip.ChipView
import app.ui.res.FormLayoutIds

class ChipListAdapter(private val inflater: LayoutInflater) : ListAdapter<String, ChipListAdapter.ChipViewHolder>(ChipDiffCallback) {

    private var onItemClick: ((String, Int) -> Unit)? = null
    private var onListChanged: ((List<String>, List<String>) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ChipViewHolder.create(inflater, parent)

    fun setOnItemClick(listener: ((String, Int) -> Unit)?) {
        onItemClick = listener
    }

    fun setOnListChanged(listener: ((previous: List<String>, current: List<String>) -> Unit)?) {
        onListChanged = listener
    }

    private fun bind(holder: ChipViewHolder, position: Int) {
        with(holder.chipView) {
            val chipText = getItem(position)
            setText(chipText)
            setDebouncedClickListener {
                // Reports the holder's current position at click time.
                val currentPosition = holder.adapterPosition
                // NO_POSITION means the holder is being removed or has pending updates, so such
                // clicks are dropped.
                if (currentPosition != RecyclerView.NO_POSITION) onItemClick?.let { it(chipText, currentPosition) }
            }
        }
    }

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) = bind(holder, position)

    override fun onCurrentListChanged(previousList: List<String>, currentList: List<String>) {
        // An equal but new list still reaches this method after diffing; this check keeps the
        // callback from firing for it.
        if (previousList != currentList) onListChanged?.invoke(previousList, currentList)
    }

    class ChipViewHolder(val chipView: ChipView) : RecyclerView.ViewHolder(chipView) {
        companion object {
            fun create(inflater: LayoutInflater, parent: ViewGroup) =
                ChipViewHolder(inflater.inflate(FormLayoutIds.chip, parent, false) as ChipView)
        }
    }

    private object ChipDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem

        /**
         * Strings are compared by value for both identity and content, so duplicate strings count
         * as the same item to DiffUtil.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
}
