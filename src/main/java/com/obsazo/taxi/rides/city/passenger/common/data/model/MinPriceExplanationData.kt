/*
 * Holds serializable data for a minimum price explanation: a flag, a text and a link.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding needs all four keys.
 */
@Serializable
data class MinPriceExplanationData(
    @SerialName("enabled")
    val isEnabled: Boolean,
    val description: String,
    val url: String,
    @SerialName("url_text")
    val urlText: String
)
