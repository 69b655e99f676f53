/*
 * Turns a MessageContent into a chat UI event. UNDEFINED messages become UnsupportedTypeMessage;
 * every other type becomes an outgoing or incoming text event, chosen by whether the sender id
 * matches the current user.
 */
package com.obsazo.taxi.rides.messenger.chat.ui

import com.obsazo.taxi.rides.messenger.chat.ChatModule
import com.obsazo.taxi.rides.messenger.chat.DateFormatUtils
import com.obsazo.taxi.rides.messenger.chat.data.entity.MessageType
import com.obsazo.taxi.rides.messenger.chat.domain.entity.MessageContent
import com.obsazo.taxi.rides.messenger.chat_common.ui.ChatEvent
import com.obsazo.taxi.rides.messenger.chat_common.ui.IncomingMessage
import com.obsazo.taxi.rides.messenger.chat_common.ui.OutgoingMessage
import com.obsazo.taxi.rides.messenger.chat_common.ui.UnsupportedTypeMessage

internal object ChatMessageMapper {
    /**
     * Server status values that map to outgoing statuses.
     */
    private const val STATUS_CREATED = "created"
    private const val STATUS_READ = "read"

    fun mapToChatEvent(currentUserId: Long, moduleId: Int, chatMessage: MessageContent): ChatEvent =
        when (chatMessage.type) {
            // Every type other than UNDEFINED is handled as text.
            MessageType.UNDEFINED -> whenUndefineMessage(chatMessage)
            else -> whenTextMessage(currentUserId, moduleId, chatMessage)
        }

    private fun whenTextMessage(currentUserId: Long, moduleId: Int, chatMessage: MessageContent): ChatEvent {
        val timeText = chatMessage.makeTimeText()
        val text = chatMessage.message?.text.orEmpty()
        val userId = chatMessage.userId
        // A null userId never matches, so the message is shown as incoming.
        return if (userId != null && userId == currentUserId) {
            OutgoingMessage(
                id = chatMessage.uuid,
                timeText = timeText,
                message = text,
                status = mapOutgoingMessageStatus(chatMessage.status)
            )
        } else {
            IncomingMessage(
                id = chatMessage.uuid,
                timeText = timeText,
                message = text,
                createdTime = chatMessage.createdAt?.time ?: 0L,
                avatar = chatMessage.avatar,
                username = chatMessage.name,
                showAvatar = moduleId == ChatModule.BLOP.id,
                ratingText = chatMessage.rating.takeIf { it != 0F }?.toString()
            )
        }
    }

    private fun whenUndefineMessage(chatMessage: MessageContent): ChatEvent {
        return UnsupportedTypeMessage(
            id = chatMessage.uuid,
            timeText = chatMessage.makeTimeText()
        )
    }

    /**
     * "created" maps to DELIVERED and "read" to READ; null or any other string maps to UNDEFINED.
     */
    fun mapOutgoingMessageStatus(serverStatus: String?): OutgoingMessage.Status =
        when (serverStatus) {
            STATUS_CREATED -> OutgoingMessage.Status.DELIVERED
            STATUS_READ -> OutgoingMessage.Status.READ
            else -> OutgoingMessage.Status.UNDEFINED
        }

    private fun MessageContent.makeTimeText(): String =
        DateFormatUtils.toTimeString(createdAt)
}
