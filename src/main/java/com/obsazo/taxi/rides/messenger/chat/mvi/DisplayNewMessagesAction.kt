/*
 * ChatAction carrying new events with a nullable timestamp; ignoreAbsent is false when omitted.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

import com.obsazo.taxi.rides.messenger.chat_common.ui.ChatEvent

internal data class DisplayNewMessagesAction(
    val newEvents: List<ChatEvent>,
    val timeStamp: String?,
    val ignoreAbsent: Boolean = false
) : ChatAction()
