/*
 * Renders a ChatBotMenu in the chat list as a set of chips, one per menu item, as one
 * adapter-delegates view type. The constructor listener is handed to each ViewHolder, and bind
 * rebuilds all chips from the menu's items. A chip's behaviour follows its item's state: only
 * INITIAL chips react to being checked, and they then call the listener with the menu and that
 * item.
 */
package com.obsazo.taxi.rides.messenger.support_chat.ui.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obsazo.taxi.rides.core.ui.chip.ChipView
import com.obsazo.taxi.rides.messenger.chat_common.ui.ChatEvent
import com.obsazo.taxi.rides.messenger.chat_common.ui.conversation.recycler.BaseViewHolder
import com.obsazo.taxi.rides.messenger.support_chat.R
import com.obsazo.taxi.rides.messenger.support_chat.databinding.FeaturesSupportChatBotMenuBinding
import com.obsazo.taxi.rides.messenger.support_chat.ui.chatbotmenu.ChatBotMenu
import com.obsazo.taxi.rides.messenger.support_chat.ui.chatbotmenu.ChatBotMenuItem
import com.obsazo.taxi.rides.messenger.support_chat.ui.chatbotmenu.ChatBotMenuState
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.common.inflateView as inflate

class ChatBotMenuDelegate(
    private val onMenuItemSelectedListener: (ChatBotMenu, ChatBotMenuItem) -> Unit
) : AdapterDelegate<List<ChatEvent>>() {

    override fun isForViewType(items: List<ChatEvent>, position: Int): Boolean =
        items[position] is ChatBotMenu

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.features_support_chat_bot_menu)
        return ViewHolder(view,onMenuItemSelectedListener)
    }

    override fun onBindViewHolder(
        items: List<ChatEvent>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) = (holder as ViewHolder).bind(items[position])

    private class ViewHolder(view: View,val onMenuSelectedListener: (ChatBotMenu, ChatBotMenuItem) -> Unit) : BaseViewHolder(view) {
        private val binding = FeaturesSupportChatBotMenuBinding.bind(view)

        // Inflates with menuContainer as parent so the chip gets matching layout params, but
        // without attaching it, since bind adds it itself.
        private fun createChip(item: ChatBotMenuItem, checkedListener: () -> Unit) =
            (LayoutInflater.from(itemView.context).inflate(
                R.layout.features_support_chat_bot_menu_item,
                binding.menuContainer,
                false
            ) as ChipView).apply {
                text = item.label
                when (item.state) {

                    ChatBotMenuState.INITIAL -> {
                        isCheckable = true
                        isChecked = false
                        // Attached after isChecked is set to false, so that assignment fires
                        // nothing; afterwards only a change to checked calls the listener, and
                        // unchecking is ignored.
                        setOnCheckedChangeListener { _, isChecked ->
                            if (isChecked) checkedListener()
                        }
                    }
                    // Shown as checked but takes no clicks, so the choice cannot be undone from
                    // the chip.
                    ChatBotMenuState.SELECTED -> {
                        isCheckable = true
                        isChecked = true
                        isClickable = false
                    }
                    ChatBotMenuState.UNABLE_TO_SELECT -> {
                        // Disabled, and no listener is attached.
                        isEnabled = false
                    }

                }
            }

        // Clears the container first because the holder is recycled; without that, chips from an
        // earlier menu would remain alongside the new ones.
        override fun bind(event: ChatEvent?) {
            (event as? ChatBotMenu)?.let { menu ->
                binding.menuContainer.removeAllViews()
                menu.items.forEach { item ->
                    binding.menuContainer.addView(createChip(item) {
                        // Item state is not changed here; only the listener receives the menu and
                        // item.
                        onMenuSelectedListener(menu,item)
                    })
                }
            }
        }

    }
}
