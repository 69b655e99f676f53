/*
 * Binds IncomingMessage entries of a ChatEvent list into incoming message rows for an
 * adapter-delegates RecyclerView adapter. The delegate claims positions holding an IncomingMessage
 * and inflates the incoming layout. Its view holder then fills in the text, the time, an optional
 * username and rating, the avatar and an optional long-press callback.
 */
package com.obsazo.taxi.rides.messenger.chat.ui.conversation.recycler

import app.common.inflateView
import app.common.loadRoundedImage
import app.common.setVisibleOrGone
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obsazo.taxi.rides.messenger.chat.R
import com.obsazo.taxi.rides.messenger.chat.databinding.MessengerChatIncomingMessageItemBinding
import com.obsazo.taxi.rides.messenger.chat_common.ui.ChatEvent
import com.obsazo.taxi.rides.messenger.chat_common.ui.IncomingMessage
import com.obsazo.taxi.rides.messenger.chat_common.ui.conversation.recycler.BaseViewHolder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class IncomingMessageAdapterDelegate(
    private val longClickAction: ((IncomingMessage) -> Unit)? = null,
) : AdapterDelegate<List<ChatEvent>>() {

    override fun isForViewType(items: List<ChatEvent>, position: Int): Boolean {
        return items[position] is IncomingMessage
    }

    override fun onBindViewHolder(
        items: List<ChatEvent>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        // Payloads are ignored, so every bind, partial or not, redraws the whole row.
        val item = items[position]
        (holder as ViewHolder).bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(
            view = parent.inflateView(
                layoutRes = R.layout.messenger_chat_incoming_message_item,
            )
        )
    }

    /**
     * Declared inner so bind can read the delegate's longClickAction.
     */
    private inner class ViewHolder(
        view: View
    ) : BaseViewHolder(view) {

        private val binding: MessengerChatIncomingMessageItemBinding =
            MessengerChatIncomingMessageItemBinding.bind(view)

        override fun bind(item: ChatEvent?) {
            // Any other event type leaves the recycled row showing whatever it last displayed.
            val message = item as? IncomingMessage ?: return

            binding.apply {
                incomingMessageItemTextviewText.text = message.message
                incomingMessageItemTextviewTime.text = message.timeText

                incomingMessageItemTextviewUsername.text = message.username
                incomingMessageItemTextviewUsername.setVisibleOrGone(
                    visible = !message.username.isNullOrBlank()
                )

                incomingMessageItemTextviewRating.text = message.ratingText
                incomingMessageItemTextviewRating.setVisibleOrGone(
                    visible = !message.ratingText.isNullOrBlank()
                )

                // The rating bar shares the ratingText check, so both rating views appear or hide
                // together.
                incomingMessageItemRatingbar.setVisibleOrGone(
                    visible = !message.ratingText.isNullOrBlank()
                )

                incomingMessageItemImageviewAvatar.loadRoundedImage(message.avatar, R.drawable.avatar_placeholder)
                // showAvatar only controls visibility; the avatar image is requested in every
                // bind.
                incomingMessageItemImageviewAvatar.setVisibleOrGone(visible = message.showAvatar)

                // The listener is replaced on each bind, so a recycled row reports its current
                // message, and returning true consumes the long press. Without an action, no
                // listener is ever set.
                longClickAction?.let { action ->
                    root.setOnLongClickListener {
                        action.invoke(message)
                        true
                    }
                }
            }
        }

    }

}
