/*
 * Immutable chat message record; uuid is required and every other field defaults to null.
 */
package com.obsazo.taxi.rides.messenger.chat.domain.entity

import com.obsazo.taxi.rides.messenger.chat.data.entity.MessageType
import java.util.Date

/**
 * Being a data class, its equality and copy cover all ten fields.
 */
data class MessageContent(
    val uuid: String,
    val userId: Long? = null,
    val createdAt: Date? = null,
    val changedAt: Date? = null,
    val status: String? = null,
    val type: MessageType? = null,
    val message: Message? = null,
    val avatar: String? = null,
    val rating: Float? = null,
    val name: String? = null
)
