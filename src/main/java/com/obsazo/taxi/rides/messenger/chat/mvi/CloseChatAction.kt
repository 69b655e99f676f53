/*
 * Singleton ChatAction without fields; a when over ChatAction can match it directly.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

internal object CloseChatAction : ChatAction()
