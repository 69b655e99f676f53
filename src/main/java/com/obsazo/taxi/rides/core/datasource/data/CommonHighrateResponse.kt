/*
 * Decodes a prompt's title, text, picture, link and search duration from JSON, each field
 * nullable.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommonHighrateResponse(
    @SerialName("fakeSearchDuration") val searchDuration: Int? = null,
    val title: String? = null,
    val text: String? = null,
    val urlText: String? = null,
    val url: String? = null,
    @SerialName("picture") val pictureUrl: String? = null,
    @SerialName("show_recommendation") val showRecommendation: Boolean? = null,
)
