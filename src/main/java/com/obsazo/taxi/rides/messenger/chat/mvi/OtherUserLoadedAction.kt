/*
 * Chat action carrying the other participant's ChatUser once it has loaded.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

import com.obsazo.taxi.rides.messenger.chat.domain.entity.ChatUser

data class OtherUserLoadedAction(
    val otherUser: ChatUser
) : ChatAction()
