/*
 * ChatAction whose only payload is a list of older ChatEvent items.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

import com.obsazo.taxi.rides.messenger.chat_common.ui.ChatEvent

internal data class DisplayOldMessagesAction(
    val oldEvents: List<ChatEvent>
) : ChatAction()
