/*
 * Serializable payload mapping snake_case max_eta and min_driver_rating fields to nullable
 * doubles, null when missing.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AutoAcceptInfoResponse(
    @SerialName("max_eta") val maxEta: Double? = null,
    @SerialName("min_driver_rating") val minDriverRating: Double? = null,
)
