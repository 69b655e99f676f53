/*
 * Carries message text as a ChatAction, and two instances are equal when their texts match.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

internal data class SendMessageAction(val text: String) : ChatAction()
