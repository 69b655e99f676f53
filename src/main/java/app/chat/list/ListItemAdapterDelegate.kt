/*
 * Renders StatusMessage entries of a chat list as rows through the AdapterDelegates library. The
 * delegate claims list positions holding a StatusMessage, inflates the list item layout and passes
 * binding to a private view holder. The holder fills in the text, the time and a status icon. It
 * then sets the row's top margin from the inherited hasPreviousSameType flag.
 */
package app.chat.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.StatusMessage
import app.resources.AlertIcon
import chat.DimenIds
import chat.Ids
import chat.LayoutIds
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

internal class ListItemAdapterDelegate : AdapterDelegate<List<Any>>() {

    override fun isForViewType(
        items: List<Any>,
        position: Int,
    ) = items[position] is StatusMessage

    /**
     * Payloads are ignored, so even a partial update rebinds the whole row.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) = (holder as ListItemViewHolder).bind(items, position)

    /**
     * With attachToRoot false, the view gets the parent's layout params but is not attached,
     * leaving attachment to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ListItemViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(LayoutIds.listItem, parent, false),
        )

    private class ListItemViewHolder(view: View) : ChatItemViewHolder(view) {
        private val rootView = view.findViewById<View>(Ids.rootView)
        private val titleView = view.findViewById<TextView>(Ids.titleView)
        private val primaryTextView = view.findViewById<TextView>(Ids.primaryText)
        private val secondaryTextView = view.findViewById<TextView>(Ids.secondaryText)
        private val iconView = view.findViewById<ImageView>(Ids.icon)

        override fun bind(
            items: List<Any>,
            position: Int,
        ) {
            super.bind(items, position)
            val item = this.item
            if (item is StatusMessage) {
                primaryTextView.text = item.text
                secondaryTextView.text = item.time
                // Read is checked first: a read message shows success even when delivered is
                // false, one delivered but unread shows neutral, and one neither read nor
                // delivered shows error.
                val icon =
                    when {
                        item.messageStatus.read -> AlertIcon.success
                        !item.messageStatus.delivered -> AlertIcon.error
                        else -> AlertIcon.neutral
                    }
                iconView.setImageResource(icon)
                var layoutParams = rowView.layoutParams
                var marginLayoutParams: ViewGroup.MarginLayoutParams? = null
                // Only RecyclerView.LayoutParams are taken as margin params for the update below.
                if (layoutParams is RecyclerView.LayoutParams) {
                    marginLayoutParams = layoutParams
                }
                val topMarginRes =
                    when {
                        hasPreviousSameType -> DimenIds.sameTypeMargin
                        else -> DimenIds.defaultMargin
                    }
                // Example: with hasPreviousSameType true, sameTypeMargin is chosen and resolved to
                // whole pixels.
                marginLayoutParams?.topMargin = itemView.resources.getDimensionPixelSize(topMarginRes)
                // Setting the params back makes the row lay out again with the new margin.
                rowView.layoutParams = marginLayoutParams
            }
        }

        override val rowView: View get() = rootView

        override val labelView: TextView get() = titleView
    }
}
