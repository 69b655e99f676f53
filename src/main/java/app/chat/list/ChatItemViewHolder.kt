/*
 * Base holder shared by every chat row. bind stores the item, records whether each neighbour has
 * the same message class, fills the date label and sets the bottom margin of the last row.
 * Subclasses call it first, then read item and the same-type flags.
 */
package app.chat.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.ChatMessage
import chat.DimenIds

abstract class ChatItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private var isLast = false
    private var sameTypeAsPrevious = false
    private var sameTypeAsNext = false
    protected lateinit var item: ChatMessage

    protected abstract val rowView: View
    protected abstract val labelView: TextView

    protected val hasPreviousSameType
        get() = sameTypeAsPrevious

    protected val hasNextSameType
        get() = sameTypeAsNext

    open fun bind(items: List<Any>, position: Int) {
        item = items[position] as ChatMessage
        val previous = items.getOrNull(position - 1) as ChatMessage?
        sameTypeAsPrevious = previous?.javaClass == item.javaClass
        sameTypeAsNext = (items.getOrNull(position + 1) as ChatMessage?)?.javaClass == item.javaClass
        isLast = position == items.size - 1

        labelView.text = item.date
        // The label is hidden when the timestamp equals the previous item's timestamp, whatever
        // the types. For example, if positions 3 and 4 both have timestamp 100, row 4 hides its
        // label. Position 0 always shows its label.
        labelView.visibility = if (previous != null && item.timestamp == previous.timestamp) View.GONE else View.VISIBLE

        val layoutParams = rowView.layoutParams as? RecyclerView.LayoutParams
        // Non-last rows are reset to 0 because recycled holders may still carry the last-row
        // margin.
        layoutParams?.bottomMargin = if (isLast) itemView.resources.getDimensionPixelSize(DimenIds.chatGroupedItemSpacing) else 0
        rowView.layoutParams = layoutParams
    }
}
