/*
 * Models one chat message for kotlinx.serialization: snake_case keys map to properties, dates and
 * type use custom serializers, and the text sits under the key data.
 */
package com.obsazo.taxi.rides.messenger.chat.data.entity

import com.obsazo.taxi.rides.messenger.chat.data.serializer.DateSerializer
import com.obsazo.taxi.rides.messenger.chat.data.serializer.MessageTypeSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload missing any key still decodes and leaves that
 * field null.
 */
@Serializable
data class MessageContentData(
    val uuid: String? = null,
    @SerialName("user_id") val userId: Long? = null,
    @SerialName("created_at") @Serializable(DateSerializer::class) val createdAt: Date? = null,
    @SerialName("changed_at") @Serializable(DateSerializer::class) val changedAt: Date? = null,
    val status: String? = null,
    @Serializable(MessageTypeSerializer::class) val type: MessageType? = null,
    @SerialName("data") val message: MessageData? = null,
    val avatar: String? = null,
    val rating: Float? = null,
    val name: String? = null,
)
