/*
 * A chat event carrying a list of menu items and an optional callback taking the menu and an item.
 */
package com.obsazo.taxi.rides.messenger.support_chat.ui.chatbotmenu

import com.obsazo.taxi.rides.messenger.chat_common.ui.ChatEvent

data class ChatBotMenu(
    override val id: String,
    val items: List<ChatBotMenuItem>,
    val onSelectAction: (
        (ChatBotMenu, ChatBotMenuItem) -> Unit
    )? = null
) : ChatEvent(id)
