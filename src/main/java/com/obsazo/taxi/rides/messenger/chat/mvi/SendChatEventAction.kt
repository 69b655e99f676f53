/*
 * Wraps one ChatEvent as a ChatAction, so two instances are equal when their events are equal.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

import com.obsazo.taxi.rides.messenger.chat_common.ui.ChatEvent

data class SendChatEventAction(val event: ChatEvent) : ChatAction()
