/*
 * Exposes the chat network calls as RxJava Singles. Each method runs a suspend API call through
 * the request executor inside rxSingle, then maps the response into a domain entity with its own
 * mapper. The Singles are cold, so no request is made until subscription and each resubscription
 * repeats the call. getChat also times the round trip so the mapper can relate the server
 * timestamp to the device clock. Sending a message goes through the unauthorized API, with the
 * phone and token taken from the user profile store and attached as explicit headers.
 */
package com.obsazo.taxi.rides.messenger.chat.data

import app.coroutines.RequestExecutor
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.messenger.chat.DateFormatUtils
import com.obsazo.taxi.rides.messenger.chat.data.entity.MessageData
import com.obsazo.taxi.rides.messenger.chat.data.entity.MessageType
import com.obsazo.taxi.rides.messenger.chat.data.mapper.ChatDataMapper
import com.obsazo.taxi.rides.messenger.chat.data.mapper.HistoryDataMapper
import com.obsazo.taxi.rides.messenger.chat.data.mapper.SentMessageInfoMapper
import com.obsazo.taxi.rides.messenger.chat.data.mapper.UpdatedMessagesStatusMapper
import com.obsazo.taxi.rides.messenger.chat.data.mapper.UpdatesDataMapper
import com.obsazo.taxi.rides.messenger.chat.data.request.SendMessageRequest
import com.obsazo.taxi.rides.messenger.chat.domain.entity.Chat
import com.obsazo.taxi.rides.messenger.chat.domain.entity.History
import com.obsazo.taxi.rides.messenger.chat.domain.entity.SentMessageInfo
import com.obsazo.taxi.rides.messenger.chat.domain.entity.UpdatedMessagesStatus
import com.obsazo.taxi.rides.messenger.chat.domain.entity.Updates
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import java.util.Locale

/**
 * Holds no mutable state of its own; the only changing value is the local start time captured by
 * getChat.
 */
internal class ChatRepositoryImpl(
    internal val api: ChatApi,
    internal val unauthorizedApi: UnauthorizedChatApi,
    internal val user: UserProfileStore,
    private val chatDataMapper: ChatDataMapper,
    private val historyDataMapper: HistoryDataMapper,
    private val sentMessageInfoMapper: SentMessageInfoMapper,
    private val updatesDataMapper: UpdatesDataMapper,
    private val updatedMessagesStatusMapper: UpdatedMessagesStatusMapper,
    private val networkCallExecutor: RequestExecutor
) : ChatRepository {

    companion object {
        /**
         * Multiplying the sum of two instants by one half gives their midpoint.
         */
        private const val AVERAGE_FACTOR = 0.5
    }

    override fun getChat(moduleId: Int, entityId: String): Single<Chat> {
        // Overwritten in doOnSubscribe, so the timing starts when the request is actually sent
        // rather than when the Single is built.
        var startTime = System.currentTimeMillis()

        return rxSingle {
            networkCallExecutor.execute {
                api.getChat(
                    moduleId = moduleId,
                    entityId = entityId
                )
            }
        }
            .doOnSubscribe { startTime = System.currentTimeMillis() }
            .map {
                val endTime = System.currentTimeMillis()
                // Midpoint between subscription and response approximates the moment the server answered
                val requestTime = endTime.plus(startTime).times(AVERAGE_FACTOR)
                // The difference between the estimated answer time and the server timestamp is
                // handed to the mapper together with the raw response.
                val time = DateFormatUtils.calculateDiff(requestTime.toLong(), it.timestamp)
                chatDataMapper.mapToChat(it, time)
            }
    }

    /**
     * A null oldestMessageId is passed to the API unchanged.
     */
    override fun getHistory(chatId: Int, oldestMessageId: String?): Single<History> {
        return rxSingle {
            networkCallExecutor.execute {
                api.getHistory(
                    chatId = chatId,
                    oldestMessageId = oldestMessageId
                )
            }
        }
            .map(historyDataMapper::mapToHistory)
    }

    /**
     * lastTimestamp may be null and is forwarded as is.
     */
    override fun getUpdates(chatId: Int, lastTimestamp: String?): Single<Updates> =
        rxSingle {
            networkCallExecutor.execute { api.getUpdates(chatId = chatId, lastTimestamp = lastTimestamp) }
        }
            .map(updatesDataMapper::mapToUpdates)

    override fun sendMessage(
        chatId: Int,
        uuid: String,
        messageType: MessageType,
        data: MessageData
    ): Single<SentMessageInfo> =
        rxSingle {
            networkCallExecutor.execute {
                // A missing phone is sent as an empty header rather than leaving the header out.
                val phone = user.phone ?: ""
                unauthorizedApi.sendMessage(
                    chatId = chatId,
                    headers = mapOf(
                        "phone" to phone,
                        "token" to user.getAuthToken()
                    ),
                    body = SendMessageRequest(messageType.name.lowercase(Locale.ROOT), uuid, data)
                )
            }
        }
            .map(sentMessageInfoMapper::mapToSentMessage)

    /**
     * The message uuid is forwarded to the status endpoint unchanged.
     */
    override fun updateMessagesStatus(chatId: Int, uuid: String): Single<UpdatedMessagesStatus> =
        rxSingle {
            networkCallExecutor.execute { api.updateMessagesStatus(chatId = chatId, uuid = uuid) }
        }
            .map(updatedMessagesStatusMapper::map)
}
