/*
 * Renders OutgoingMessage items in a RecyclerView whose adapter holds a list of ChatEvent, as one
 * delegate among several. The adapter calls isForViewType to claim a position, then
 * onCreateViewHolder, which inflates the outgoing-message layout. onBindViewHolder then fills in
 * the text and time and shows one status icon. An optional long-click callback receives the bound
 * message.
 */
package com.obsazo.taxi.rides.messenger.chat_common.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.common.inflateView
import app.common.setVisibleOrGone
import com.obsazo.taxi.rides.messenger.chat_common.ChatResources
import com.obsazo.taxi.rides.messenger.chat_common.databinding.MessengerChatOutgoingMessageItemBinding
import com.obsazo.taxi.rides.messenger.chat_common.ui.conversation.recycler.BaseViewHolder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

internal class OutgoingMessageAdapterDelegate(
    private val longClickAction: ((OutgoingMessage) -> Unit)? = null
) : AdapterDelegate<List<ChatEvent>>() {

    /**
     * Claims only positions that hold an OutgoingMessage, so onBindViewHolder can rely on that
     * type.
     */
    override fun isForViewType(items: List<ChatEvent>, position: Int): Boolean = items[position] is OutgoingMessage

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflateView(ChatResources.layout.messenger_chat_outgoing_message_item))

    /**
     * Payloads are ignored, so every bind redraws the whole item.
     */
    override fun onBindViewHolder(
        items: List<ChatEvent>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position])
    }

    private inner class ViewHolder(view: View) : BaseViewHolder(view) {

        private val binding = MessengerChatOutgoingMessageItemBinding.bind(view)

        override fun bind(item: ChatEvent?) {
            // Null or non-outgoing items leave the view unchanged.
            val message = item as? OutgoingMessage ?: return

            binding.run {
                messageText.text = message.message
                messageTime.text = message.timeText
                setMessageStatus(message.status)

                // With no action, no listener is set. Returning true consumes the long press.
                longClickAction?.let { action ->
                    root.setOnLongClickListener {
                        action(message)
                        true
                    }
                }
            }
        }

        private fun setMessageStatus(status: OutgoingMessage.Status) {
            binding.run {
                // All four icons are hidden first, so a recycled view never keeps the previous
                // item's icon. At most one is then shown.
                listOf<ImageView>(
                    imageviewStatusPending,
                    imageviewStatusDelivered,
                    imageviewStatusRead,
                    imageviewDeliveryError
                ).forEach { view -> view.setVisibleOrGone(false) }

                when (status) {
                    OutgoingMessage.Status.PENDING -> imageviewStatusPending.setVisibleOrGone(true)
                    OutgoingMessage.Status.DELIVERED -> imageviewStatusDelivered.setVisibleOrGone(true)
                    OutgoingMessage.Status.READ -> imageviewStatusRead.setVisibleOrGone(true)
                    OutgoingMessage.Status.FAILED -> imageviewDeliveryError.setVisibleOrGone(true)
                    // UNDEFINED leaves every status icon hidden.
                    OutgoingMessage.Status.UNDEFINED -> Unit
                }
            }
        }
    }
}
