/*
 * Converts wire message content into domain MessageContent, turning a nested message object into a
 * domain Message that holds only its text.
 */
package com.obsazo.taxi.rides.messenger.chat.data.mapper

import com.obsazo.taxi.rides.messenger.chat.data.entity.MessageContentData
import com.obsazo.taxi.rides.messenger.chat.data.entity.MessageData
import com.obsazo.taxi.rides.messenger.chat.domain.entity.Message
import com.obsazo.taxi.rides.messenger.chat.domain.entity.MessageContent

internal class MessageContentDataMapper {

    private fun mapToMessage(response: MessageData) = Message(text = response.text)

    /**
     * A null uuid becomes an empty string and a null nested message stays null. All other fields
     * are copied unchanged.
     */
    fun mapToMessageContent(
        content: MessageContentData
    ) = MessageContent(
        uuid = content.uuid.orEmpty(),
        userId = content.userId,
        createdAt = content.createdAt,
        changedAt = content.changedAt,
        status = content.status,
        type = content.type,
        message = content.message?.let(::mapToMessage),
        avatar = content.avatar,
        rating = content.rating,
        name = content.name
    )
}
