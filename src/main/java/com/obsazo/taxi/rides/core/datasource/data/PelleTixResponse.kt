/*
 * Decodes a titled message with its options; every field defaults to null, and the JSON key
 * dismiss_text fills cancelButtonText.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PelleTixResponse(
    val title: String? = null,
    val text: String? = null,
    val options: List<PelleTixOptionResponse>? = null,
    @SerialName("dismiss_text") val cancelButtonText: String? = null,
)
