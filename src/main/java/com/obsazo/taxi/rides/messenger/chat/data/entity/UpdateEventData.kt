/*
 * Serializable update entry holding an optional event name and optional message content, both null
 * by default.
 */
package com.obsazo.taxi.rides.messenger.chat.data.entity

import kotlinx.serialization.Serializable

@Serializable
internal data class UpdateEventData(
    val event: String? = null,
    val content: MessageContentData? = null
)
