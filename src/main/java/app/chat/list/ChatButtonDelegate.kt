/*
 * Renders ButtonMessage items in the chat list as outlined buttons and reports taps on active
 * buttons to the listener passed to the delegate. onCreateViewHolder inflates the row and hands
 * that listener to the holder. onBindViewHolder calls the holder's bind, which first runs the
 * shared ChatItemViewHolder bind for the date label and bottom spacing, then colours and labels
 * the button. Only an ACTIVE button forwards a tap; taps on SELECTED or INACTIVE buttons do
 * nothing.
 */
package app.chat.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.ButtonMessage
import app.common.setDebouncedClickListener
import app.common.setTextColorRes
import app.resources.ColorIds
import chat.Ids
import chat.LayoutIds
import com.google.android.material.button.MaterialButton
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class ChatButtonDelegate(private val itemClickListener: (menuId: String, actionId: String) -> Unit) : AdapterDelegate<List<Any>>() {
    private class ChatButtonViewHolder(
        view: View,
        private val itemClickListener: (menuId: String, actionId: String) -> Unit
    ) : ChatItemViewHolder(view) {
        private val container = view.findViewById<View>(Ids.chatButtonContainer)
        override val labelView = view.findViewById<TextView>(Ids.chatButtonLabel)
        private val button = view.findViewById<MaterialButton>(Ids.chatButton)
        override val rowView: View
            get() = container

        override fun bind(items: List<Any>, position: Int) {
            super.bind(items, position)
            (item as? ButtonMessage)?.let { buttonMessage ->
                val colorId = when (buttonMessage.state) {
                    // SELECTED uses the same colour as ACTIVE, so only INACTIVE takes a different
                    // colour. The text, stroke and icon tint all share that one colour.
                    ButtonMessage.ButtonState.ACTIVE -> ColorIds.chatButtonActive
                    ButtonMessage.ButtonState.SELECTED -> ColorIds.chatButtonActive
                    ButtonMessage.ButtonState.INACTIVE -> ColorIds.chatButtonInactive
                }
                button.setTextColorRes(colorId)
                button.setStrokeColorResource(colorId)
                button.setIconTintResource(colorId)
                button.text = buttonMessage.text
                // The lambda captures the message from this bind, and onButtonClicked decides what
                // to do from that message's state.
                button.setDebouncedClickListener { onButtonClicked(buttonMessage, this, it) }
            }
        }

        private fun onButtonClicked(
            buttonMessage: ButtonMessage,
            chatButtonViewHolder: ChatButtonViewHolder,
            view: View
        ) {
            when (buttonMessage.state) {
                // The listener receives the buttonId and then the groupId, in that order.
                ButtonMessage.ButtonState.ACTIVE -> chatButtonViewHolder.itemClickListener(
                    buttonMessage.buttonIdData.buttonId,
                    buttonMessage.buttonIdData.groupId
                )

                ButtonMessage.ButtonState.SELECTED -> {}
                ButtonMessage.ButtonState.INACTIVE -> {}
            }
        }
    }

    /**
     * Matching on ButtonMessage is what routes these items to this delegate.
     */
    override fun isForViewType(items: List<Any>, position: Int) = items[position] is ButtonMessage

    /**
     * Payloads are ignored and the whole row is rebound. The cast holds because the delegates
     * manager only gives this delegate holders that it created.
     */
    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any?>) {
        (holder as ChatButtonViewHolder).bind(items, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ChatButtonViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutIds.itemChatButton, parent, false),
            itemClickListener
        )
    }
}
