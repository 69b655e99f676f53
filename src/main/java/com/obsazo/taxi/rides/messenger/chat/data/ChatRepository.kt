/*
 * Defines the chat operations as RxJava Singles that return domain types. Its parameters match
 * those of ChatApi and UnauthorizedChatApi, but without the version argument.
 */
package com.obsazo.taxi.rides.messenger.chat.data

import com.obsazo.taxi.rides.messenger.chat.domain.entity.Chat
import com.obsazo.taxi.rides.messenger.chat.data.entity.MessageData
import com.obsazo.taxi.rides.messenger.chat.data.entity.MessageType
import com.obsazo.taxi.rides.messenger.chat.domain.entity.History
import com.obsazo.taxi.rides.messenger.chat.domain.entity.SentMessageInfo
import com.obsazo.taxi.rides.messenger.chat.domain.entity.Updates
import com.obsazo.taxi.rides.messenger.chat.domain.entity.UpdatedMessagesStatus
import io.reactivex.rxjava3.core.Single

interface ChatRepository {
    fun getChat(moduleId: Int, entityId: String): Single<Chat>
    /**
     * oldestMessageId defaults to null, so callers may leave it out when they want history without
     * an older-than marker.
     */
    fun getHistory(
        chatId: Int,
        oldestMessageId: String? = null
    ): Single<History>

    fun getUpdates(chatId: Int, lastTimestamp: String?): Single<Updates>

    /**
     * Unlike the read calls, this takes the message's uuid together with its MessageType and
     * MessageData payload.
     */
    fun sendMessage(
        chatId: Int,
        uuid: String,
        messageType: MessageType,
        data: MessageData
    ): Single<SentMessageInfo>

    fun updateMessagesStatus(chatId: Int, uuid: String): Single<UpdatedMessagesStatus>
}
