/*
 * Wraps one ChatEvent as a ChatAction with data-class value equality.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

import com.obsazo.taxi.rides.messenger.chat_common.ui.ChatEvent

internal data class MessageReadAction(val event: ChatEvent) : ChatAction()
