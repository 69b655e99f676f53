/*
 * Deserializes the title_text and subtitle_text JSON keys into optional strings, which stay null
 * when a key is absent.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetTendersTextResponse(
    @SerialName("title_text")
    val title: String? = null,
    @SerialName("subtitle_text")
    val subtitle: String? = null,
)
