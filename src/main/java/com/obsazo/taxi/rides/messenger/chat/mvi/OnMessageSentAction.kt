/*
 * Wraps one OutgoingMessage as a ChatAction with data-class value equality.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

import com.obsazo.taxi.rides.messenger.chat_common.ui.OutgoingMessage

internal data class OnMessageSentAction(val message: OutgoingMessage) : ChatAction()
