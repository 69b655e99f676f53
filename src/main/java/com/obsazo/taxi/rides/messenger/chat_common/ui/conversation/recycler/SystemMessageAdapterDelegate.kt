/*
 * Draws system messages in the chat list. The delegate claims rows holding a SystemMessage,
 * inflates their layout and hands the event to a private holder. The holder sets the vertical
 * margins from the message type and shows either the raw text or a localized string.
 */
package com.obsazo.taxi.rides.messenger.chat_common.ui.conversation.recycler

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.inflateView
import app.resources.DimenIds
import com.obsazo.taxi.rides.messenger.chat_common.R
import com.obsazo.taxi.rides.messenger.chat_common.ui.ChatEvent
import com.obsazo.taxi.rides.messenger.chat_common.ui.NonTranslatableSystemMessage
import com.obsazo.taxi.rides.messenger.chat_common.ui.SystemMessage
import com.obsazo.taxi.rides.messenger.chat_common.ui.TranslatableSystemMessage
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

internal class SystemMessageAdapterDelegate : AdapterDelegate<List<ChatEvent>>() {

    /**
     * This check is why the cast in onBindViewHolder always holds for rows this delegate receives.
     */
    override fun isForViewType(items: List<ChatEvent>, position: Int): Boolean {
        return items[position] is SystemMessage
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(
            parent.inflateView(
                R.layout.messenger_chat_system_message_item
            )
        )
    }

    /**
     * Payloads are ignored, so partial updates rebind the whole row.
     */
    override fun onBindViewHolder(
        items: List<ChatEvent>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ViewHolder).bind(items[position])
    }

    private class ViewHolder(view: View) : BaseViewHolder(view) {
        private val tvMessage: TextView =
            view.findViewById(R.id.systemMessageItemTextView)

        override fun bind(item: ChatEvent?) {
            // A null event or an event of another type leaves the row unchanged.
            if (item !is SystemMessage) return
            // Margins change only when the layout params support margins; otherwise just the text
            // is set.
            tvMessage.layoutParams?.run {
                this as? ViewGroup.MarginLayoutParams
            }?.let { params ->
                val topMarginValue = when (item.type) {
                    SystemMessage.Type.DEFAULT -> tvMessage.resources.getDimensionPixelSize(
                        DimenIds.defaultMargin
                    )
                    SystemMessage.Type.CHAT_CLOSED -> tvMessage.resources.getDimensionPixelSize(
                        DimenIds.chatClosedTopMargin
                    )
                }
                val bottomMarginValue = when (item.type) {
                    SystemMessage.Type.DEFAULT -> tvMessage.resources.getDimensionPixelSize(
                        DimenIds.defaultMargin
                    )
                    SystemMessage.Type.CHAT_CLOSED -> tvMessage.resources.getDimensionPixelSize(
                        DimenIds.chatClosedBottomMargin
                    )
                }
                // Only the vertical margins change; the left and right margins keep their current
                // values.
                params.setMargins(
                    params.leftMargin, topMarginValue,
                    params.rightMargin, bottomMarginValue
                )
            }
            val text = when (item) {
                is NonTranslatableSystemMessage -> {
                    item.text
                }
                is TranslatableSystemMessage -> {
                    // Resolved from the row's current resources, so the text follows the active
                    // configuration each time the row binds.
                    item.getLocalizedMessage(itemView.context.resources)
                }
            }
            tvMessage.text = text
        }
    }
}
