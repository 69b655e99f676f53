package com.obsazo.taxi.rides.messenger.chat.data

import com.obsazo.taxi.rides.messenger.chat.data.entity.ChatData
import com.obsazo.taxi.rides.messenger.chat.data.entity.MessageData
import com.obsazo.taxi.rides.messenger.chat.data.entity.MessageType
import com.obsazo.taxi.rides.messenger.chat.data.entity.SentMessageInfoData
import com.obsazo.taxi.rides.messenger.chat.data.response.GetHistoryResponse
import com.obsazo.taxi.rides.messenger.chat.data.response.GetUpdatesResponse
import io.reactivex.rxjava3.core.Single

/**
 * Exposes reactive Single results, while the Retrofit interfaces use suspend functions.
 */
interface ChatRepository {
    /**
     * The chat may come back null, so callers must handle a missing chat.
     */
    fun getChat(moduleId: Int, entityId: String): Single<ChatData?>
    /**
     * oldestMessageId is null by default, so a first call needs no message id.
     */
    fun getHistory(
        chatId: Int,
        oldestMessageId: String? = null
    ): Single<GetHistoryResponse>

    fun getUpdates(chatId: Int, lastTimestamp: String): Single<GetUpdatesResponse>

    fun sendMessage(
        chatId: Int,
        uuid: String,
        messageType: MessageType,
        data: MessageData
    ): Single<SentMessageInfoData>

    fun updateMessagesStatus(chatId: Int, uuid: String): Single<Unit>
}
