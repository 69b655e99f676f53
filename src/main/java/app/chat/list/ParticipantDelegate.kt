/*
 * Binds ImageMessage rows. After the shared bind fills the header date and bottom spacing, it
 * shows the message time with a status icon, aligns the badge by message owner, loads the image
 * into the avatar view and sets the top spacing by grouping. The holder is built through its
 * companion create, which inflates the row layout.
 */
package app.chat.list

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.ImageMessage
import app.common.loadRoundedImage
import app.common.setVisibleOrGone
import app.resources.AlertIcon
import chat.DimenIds
import chat.Ids
import chat.LayoutIds
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class ParticipantDelegate : AdapterDelegate<List<Any>>() {
    private class ParticipantViewHolder(view: View) : ChatItemViewHolder(view) {
        private val container = view.findViewById<View>(Ids.participantContainer)

        private val headerView = view.findViewById<AppCompatTextView>(Ids.participantHeader)
        private val badgeContainer = view.findViewById<FrameLayout>(Ids.participantBadgeContainer)
        private val nameView = view.findViewById<AppCompatTextView>(Ids.participantName)
        private val iconView = view.findViewById<ImageView>(Ids.participantIcon)
        private val avatarView = view.findViewById<AppCompatImageView>(Ids.participantAvatar)
        private val progressBar = view.findViewById<ProgressBar>(Ids.participantProgress)

        override val rowView: View
            get() = container
        /**
         * The header view doubles as the date label that the base bind fills and may hide.
         */
        override val labelView: AppCompatTextView
            get() = headerView

        override fun bind(items: List<Any>, position: Int) {
            super.bind(items, position)
            val message = item as? ImageMessage ?: return
            // The name view shows the message time, not a name.
            nameView.text = message.time
            
            // The checks run in order, so read wins over delivered. A message flagged both read
            // and delivered shows the read icon, and one with neither flag shows the sent icon.
            val iconResId = when {
                message.messageStatus.read -> AlertIcon.statusRead
                message.messageStatus.delivered -> AlertIcon.statusDelivered
                else -> AlertIcon.statusSent
            }
            iconView.setImageResource(iconResId)
            
            (badgeContainer.layoutParams as? LinearLayout.LayoutParams)?.let { layoutParams ->
                layoutParams.gravity = when (message.imageData.owner) {
                    ImageMessage.MessageOwner.VISITOR -> Gravity.END
                    ImageMessage.MessageOwner.OPERATOR -> Gravity.START
                    else -> Gravity.CENTER_HORIZONTAL
                }
                badgeContainer.layoutParams = layoutParams
            }
            
            // Loads imageData.imageUrl into the avatar view, with the placeholder icon as
            // fallback.
            loadRoundedImage(avatarView, message.imageData.imageUrl, AlertIcon.image_placeholder, true, 11f, false, false, true, null)
            // The progress bar's visibility follows !loaded.
            progressBar.setVisibleOrGone(!message.imageData.loaded)

            // An ImageMessage that follows another ImageMessage gets the grouped spacing;
            // otherwise it gets the normal item spacing.
            val layoutParams = rowView.layoutParams as? RecyclerView.LayoutParams
            layoutParams?.topMargin = itemView.resources.getDimensionPixelSize(
                if (hasPreviousSameType) DimenIds.chatGroupedItemSpacing else DimenIds.chatItemSpacing
            )
            rowView.layoutParams = layoutParams
        }

        companion object {
            fun create(parent: ViewGroup) = ParticipantViewHolder(
                LayoutInflater.from(parent.context).inflate(LayoutIds.itemChatParticipant, parent, false)
            )
        }
    }

    override fun isForViewType(items: List<Any>, position: Int) = items[position] is ImageMessage

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any?>) {
        (holder as ParticipantViewHolder).bind(items, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ParticipantViewHolder.create(parent)
    }
}
