/*
 * Binds SenderMessage rows and groups consecutive SenderMessages into one visual run. After the
 * shared bind, the sender name shows only on the first row of a run, the avatar only on the last
 * row, and every row after the first uses the smaller grouped top spacing. Runs are decided by
 * message class alone, so consecutive messages from different senders still join one run.
 */
package app.chat.list

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.SenderMessage
import app.common.loadRoundedImage
import chat.DimenIds
import chat.DrawableIds
import chat.Ids
import chat.LayoutIds
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class InfoDelegate : AdapterDelegate<List<Any>>() {
    private class InfoViewHolder(view: View) : ChatItemViewHolder(view) {
        private val container = view.findViewById<View>(Ids.infoContainer)
        override val labelView = view.findViewById<TextView>(Ids.infoLabel)
        private val descriptionView = view.findViewById<TextView>(Ids.infoDescription)
        private val valueView = view.findViewById<TextView>(Ids.infoValue)
        private val detailView = view.findViewById<TextView>(Ids.infoDetail)
        private val iconView = view.findViewById<ImageView>(Ids.infoIcon)

        override val rowView: View
            get() = container

        override fun bind(items: List<Any>, position: Int) {
            super.bind(items, position)
            val message = item as? SenderMessage ?: return
            descriptionView.text = message.text
            // Lets links inside the description text respond to taps.
            descriptionView.movementMethod = LinkMovementMethod.getInstance()
            valueView.text = message.time
            detailView.text = message.senderData.senderName
            // Example: with SenderMessages at positions 2 to 4, the name shows on 2, the avatar on
            // 4, and grouped spacing applies to 3 and 4. A blank sender name stays hidden even on
            // position 2.
            detailView.visibility =
                if (message.senderData.senderName.isNotBlank() && !hasPreviousSameType) View.VISIBLE else View.GONE
            if (hasNextSameType) {
                iconView.visibility = View.GONE
            } else {
                iconView.visibility = View.VISIBLE
                iconView.loadRoundedImage(
                    url = message.senderData.senderAvatar,
                    placeholderRes = DrawableIds.avatarPlaceholder,
                    circleCrop = true
                )
            }
            // The top margin is set here on the same layout params whose bottom margin the base
            // bind already set, so both margins end up on rowView.
            val layoutParams = rowView.layoutParams as? RecyclerView.LayoutParams
            layoutParams?.topMargin =
                itemView.resources.getDimensionPixelSize(if (hasPreviousSameType) DimenIds.chatGroupedItemSpacing else DimenIds.chatItemSpacing)
            rowView.layoutParams = layoutParams
        }

    }

    override fun isForViewType(items: List<Any>, position: Int) = items[position] is SenderMessage

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any?>) {
        (holder as InfoViewHolder).bind(items, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return InfoViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.itemChatInfo, parent, false))
    }
}
