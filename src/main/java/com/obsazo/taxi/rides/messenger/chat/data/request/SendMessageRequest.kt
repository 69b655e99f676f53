/*
 * Serializable request body pairing a type and uuid with message data.
 */
package com.obsazo.taxi.rides.messenger.chat.data.request

import com.obsazo.taxi.rides.messenger.chat.data.entity.MessageData

/**
 * Every field defaults to null, so decoding tolerates missing keys.
 */
@kotlinx.serialization.Serializable
data class SendMessageRequest(
    val type: String? = null,
    val uuid: String? = null,
    val data: MessageData? = null
)
