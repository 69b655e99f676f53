/*
 * Chat entity description decoded from snake_case JSON keys by kotlinx.serialization, and
 * Parcelable so it can travel in Android bundles.
 */
package com.obsazo.taxi.rides.core.data.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so a payload that omits any key still decodes.
 */
@Parcelize
@Serializable
data class ChatEntityResponse(
    val type: String? = null,
    @SerialName("show_on_create") val showOnCreate: Boolean? = null,
    @SerialName("link_to_transcript_field") val linkToTranscriptField: String? = null,
    @SerialName("entity_fields") val entityFields: List<ChatEntityFieldResponse>? = null
) : Parcelable
