/*
 * Action delivering a loaded chat and whether the call button shows.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

import com.obsazo.taxi.rides.messenger.chat.domain.entity.Chat

data class ChatLoadedAction(
    val chat: Chat,
    val isCallButtonVisible: Boolean
) : ChatAction()
