/*
 * Converts a chat response into the domain Chat. Each user entry goes through a private helper,
 * and the caller's server delta time is passed through unchanged.
 */
package com.obsazo.taxi.rides.messenger.chat.data.mapper

import com.obsazo.taxi.rides.messenger.chat.data.response.ChatDataResponse
import com.obsazo.taxi.rides.messenger.chat.data.response.ChatUserResponse
import com.obsazo.taxi.rides.messenger.chat.domain.entity.Chat
import com.obsazo.taxi.rides.messenger.chat.domain.entity.ChatUser

internal class ChatDataMapper {

    /**
     * Copies the four user fields one to one.
     */
    private fun mapUserResponseToUserData(response: ChatUserResponse) = ChatUser(
        id = response.id,
        avatar = response.avatar,
        username = response.username,
        role = response.role
    )

    /**
     * Null users become an empty list and a null chat status becomes an empty string. All other
     * fields, including timestamp, are copied as given.
     */
    fun mapToChat(
        response: ChatDataResponse,
        serverDeltaTime: Long
    ) = Chat(
        chatId = response.chatId,
        updateIntervalSeconds = response.updateIntervalSeconds,
        messagesStatusReadIntervalSeconds = response.messagesStatusReadIntervalSeconds,
        users = response.users.orEmpty().map(::mapUserResponseToUserData),
        chatStatus = response.chatStatus.orEmpty(),
        chatTitle = response.chatTitle,
        chatSubtitle = response.chatSubtitle,
        avatarUrl = response.avatarUrl,
        serverDeltaTime = serverDeltaTime,
        timestamp = response.timestamp
    )
}
