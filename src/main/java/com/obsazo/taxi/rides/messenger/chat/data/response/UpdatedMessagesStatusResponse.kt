/*
 * Models the reply to a message-status update: a result string and the raw "ts" text, each null if
 * absent.
 */
package com.obsazo.taxi.rides.messenger.chat.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class UpdatedMessagesStatusResponse(

    @SerialName("result")
    val result: String? = null,

    @SerialName("ts")
    val timestampString: String? = null
)
