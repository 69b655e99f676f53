/*
 * A menu option with label, index and mutable state starting at INITIAL.
 */
package com.obsazo.taxi.rides.messenger.support_chat.ui.chatbotmenu

data class ChatBotMenuItem(
    val label: String,
    val index: Int,
    var state: ChatBotMenuState = ChatBotMenuState.INITIAL
)
