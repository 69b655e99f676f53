/*
 * States of a menu option; ChatBotMenuDelegate turns each into chip behaviour.
 */
package com.obsazo.taxi.rides.messenger.support_chat.ui.chatbotmenu

enum class ChatBotMenuState{
    INITIAL,
    SELECTED,
    UNABLE_TO_SELECT
}
