/*
 * Builds chat UI message models for the support chat: an outgoing image in pending state, a
 * translatable system notice, and an agent message converted from a Salesforce chat message. It
 * also maps a chat end reason to a string resource. Every built message gets a fresh random UUID
 * as its id, so two calls with equal input never yield equal ids.
 */
package com.obsazo.taxi.rides.messenger.support_chat.mapper

import android.content.Context
import androidx.annotation.StringRes
import com.obsazo.taxi.rides.messenger.chat_common.extensions.toTimeString
import com.obsazo.taxi.rides.messenger.chat_common.ui.OutgoingMessage
import com.obsazo.taxi.rides.messenger.chat_common.ui.SystemMessage
import com.obsazo.taxi.rides.messenger.chat_common.ui.TranslatableSystemMessage
import com.obsazo.taxi.rides.messenger.support_chat.domain.AgentMessage
import com.obsazo.taxi.rides.messenger.support_chat.domain.ImageMessage
import com.obsazo.taxi.rides.messenger.support_chat.ResourceIds
import java.util.Date
import java.util.UUID
import com.salesforce.android.chat.core.model.ChatEndReason
import com.salesforce.android.chat.core.model.ChatMessage

object ChatEventsMapper {

    /**
     * Stamps the message with the current device time and starts it as PENDING.
     */
    fun makeImageMessage(imagePath: String) = ImageMessage(
        id = UUID.randomUUID().toString(),
        imageUri = imagePath,
        timeText = Date().time.toTimeString(),
        status = OutgoingMessage.Status.PENDING
    )

    fun makeSystemMessage(
        @StringRes stringId: Int,
        statusText: ((String) -> String?)? = null
    ) = TranslatableSystemMessage(
        id = UUID.randomUUID().toString(),
        type = SystemMessage.Type.DEFAULT,
        textResId = stringId,
        toStringTransform = statusText
    )

    @StringRes
    fun mapChatEndReason(chatEndReason: ChatEndReason?): Int? = when (chatEndReason) {
        ChatEndReason.EndedByAgent, ChatEndReason.EndedByClient -> ResourceIds.END_REASON_ENDED
        ChatEndReason.NoAgentsAvailable -> ResourceIds.END_REASON_NO_AGENTS
        else -> null
    }

    /**
     * timeText and createdTime both derive from the same message timestamp, and avatar is always
     * null here.
     */
    fun mapSalesForceChatMessageToOperatorMessage(chatMessage: ChatMessage): AgentMessage =
        AgentMessage(
            id = UUID.randomUUID().toString(),
            name = chatMessage.agentName,
            avatar = null,
            message = chatMessage.text,
            timeText = chatMessage.timestamp.time.toTimeString(),
            createdTime = chatMessage.timestamp.time
        )

}
