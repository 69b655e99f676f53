/*
 * Renders UnsupportedTypeMessage entries of a ChatEvent list as rows of the unsupported-type
 * layout, binding only the event's time text. Everything else in the row comes from the layout
 * itself.
 */
package com.obsazo.taxi.rides.messenger.chat.ui.conversation.recycler

import app.common.inflateView
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obsazo.taxi.rides.messenger.chat.R
import com.obsazo.taxi.rides.messenger.chat.databinding.MessengerChatUnsupportedMessageTypeItemBinding
import com.obsazo.taxi.rides.messenger.chat_common.ui.ChatEvent
import com.obsazo.taxi.rides.messenger.chat_common.ui.UnsupportedTypeMessage
import com.obsazo.taxi.rides.messenger.chat_common.ui.conversation.recycler.BaseViewHolder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class UnsupportedMessageTypeAdapterDelegate : AdapterDelegate<List<ChatEvent>>() {

    /**
     * Claims only positions whose event is an UnsupportedTypeMessage, so the adapter routes
     * nothing else here.
     */
    override fun isForViewType(items: List<ChatEvent>, position: Int): Boolean {
        return items[position] is UnsupportedTypeMessage
    }

    override fun onBindViewHolder(
        items: List<ChatEvent>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        // The cast holds because the adapter creates holders of this type only for positions this
        // delegate claimed.
        val item = items[position]
        (holder as ViewHolder).bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(
            view = parent.inflateView(
                layoutRes = R.layout.messenger_chat_unsupported_message_type_item,
            )
        )
    }

    /**
     * Nested rather than inner, as binding needs no state from the delegate.
     */
    private class ViewHolder(
        view: View
    ) : BaseViewHolder(view) {

        private val binding: MessengerChatUnsupportedMessageTypeItemBinding =
            MessengerChatUnsupportedMessageTypeItemBinding.bind(view)

        override fun bind(item: ChatEvent?) {
            // A non-matching event leaves the previous time text in place.
            val unsupportedTypeMessage = item as? UnsupportedTypeMessage ?: return
            binding.textviewTime.text = unsupportedTypeMessage.timeText
        }
    }

}
