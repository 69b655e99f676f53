/*
 * Models the JSON reply to an updates request, read by kotlinx.serialization.
 */
package com.obsazo.taxi.rides.messenger.chat.data.response

import com.obsazo.taxi.rides.messenger.chat.data.entity.UpdateEventData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent "items" or "ts" keys decode to null rather than failing.
 */
@Serializable
internal data class GetUpdatesResponse(

    @SerialName("items")
    val items: List<UpdateEventData>? = null,

    @SerialName("ts")
    val timestampString: String? = null
)
