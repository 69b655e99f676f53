/*
 * Holds chat messages decoded from a history response. Every field is nullable and defaults to
 * null, so absent keys decode to null.
 */
package com.obsazo.taxi.rides.messenger.chat.data.response

import com.obsazo.taxi.rides.messenger.chat.data.entity.MessageContentData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetHistoryResponse(
    val messages: List<MessageContentData>? = null,
    @SerialName("has_more_items") val hasMoreItems: Boolean? = null,
    @SerialName("ts") val timestampString: String? = null
)
