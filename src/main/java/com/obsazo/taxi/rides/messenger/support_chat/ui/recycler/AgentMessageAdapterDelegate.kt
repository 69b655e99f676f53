/*
 * Renders agent messages in the chat list as one view type of an adapter-delegates RecyclerView
 * adapter. isForViewType claims positions holding an AgentMessage, onCreateViewHolder inflates the
 * operator message layout, and onBindViewHolder looks at the neighbouring items before binding.
 * Those neighbour flags must be set before bind, because bind uses them to group consecutive agent
 * messages: the top margin, bottom margin, name label and avatar all depend on them.
 */
package com.obsazo.taxi.rides.messenger.support_chat.ui.recycler

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obsazo.taxi.rides.messenger.chat_common.ui.ChatEvent
import com.obsazo.taxi.rides.messenger.chat_common.ui.conversation.recycler.BaseViewHolder
import com.obsazo.taxi.rides.messenger.support_chat.R
import com.obsazo.taxi.rides.messenger.support_chat.databinding.FeaturesChatOperatorMessageItemBinding
import com.obsazo.taxi.rides.messenger.support_chat.domain.AgentMessage
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.obsazo.taxi.rides.R.dimen as Dimens
import app.common.inflateView as inflate
import app.common.loadImage
import app.common.setVisibleOrGone
import app.common.setVisibleOrInvisible

class AgentMessageAdapterDelegate : AdapterDelegate<List<ChatEvent>>() {

    override fun isForViewType(items: List<ChatEvent>, position: Int): Boolean =
        items[position] is AgentMessage

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.features_chat_operator_message_item)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<ChatEvent>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        holder as ViewHolder
        // getOrNull yields null at the list edges, so the first item has no previous neighbour and
        // the last has no next; both then count as not the same type.
        holder.isPreviousMessageAreSameType = items.getOrNull(position - 1) is AgentMessage
        holder.isNextMessageAreSameType = items.getOrNull(position + 1) is AgentMessage
        holder.bind(items[position])
    }

    private class ViewHolder(view: View) : BaseViewHolder(view) {
        private val binding = FeaturesChatOperatorMessageItemBinding.bind(view)

        /**
         * Set by onBindViewHolder before each bind; the holder is reused, so both flags are
         * overwritten on every bind.
         */
        var isPreviousMessageAreSameType = false

        var isNextMessageAreSameType = false

        /**
         * Does nothing for events that are not AgentMessage, and keeps the left and right margins
         * as they are. For three agent messages in a row, the first gets the large top margin and
         * zero bottom, the middle gets the small top and zero bottom, and the last gets the small
         * top and the large bottom.
         */
        override fun bind(event: ChatEvent?) {
            (event as? AgentMessage)?.let { message ->
                // Consecutive agent messages are grouped with tighter spacing
                (binding.container.layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
                    layoutParams.setMargins(
                        layoutParams.leftMargin,
                        itemView.resources.getDimensionPixelSize(
                            if (isPreviousMessageAreSameType)
                                Dimens.chatMessageSpacingSmall
                            else Dimens.chatMessageSpacingLarge
                        ),
                        layoutParams.rightMargin,
                        if (isNextMessageAreSameType)
                            0
                        else itemView.resources.getDimensionPixelSize(Dimens.chatMessageSpacingLarge)
                    )
                }

                binding.operatorName.text = message.name
                binding.avatar.loadImage(
                    message.avatar,
                    R.drawable.chat_ic_operator_default_avatar
                )
                binding.messageText.text = message.message
                binding.messageTime.text = message.timeText
                // The name shows only on the first message of a run and is removed from the layout
                // on the others.
                binding.operatorName.setVisibleOrGone(!isPreviousMessageAreSameType)
                // The avatar shows only on the last message of a run; on earlier ones it is hidden
                // but still keeps its space in the layout.
                binding.avatar.setVisibleOrInvisible(!isNextMessageAreSameType)
            }
        }
    }

}
