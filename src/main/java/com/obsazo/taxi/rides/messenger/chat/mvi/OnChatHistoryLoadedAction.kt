/*
 * A singleton ChatAction with no fields, so every use shares one instance.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

internal object OnChatHistoryLoadedAction : ChatAction()
