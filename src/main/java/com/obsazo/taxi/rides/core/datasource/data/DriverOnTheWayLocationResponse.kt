/*
 * Decodes one driver position as latitude, longitude and a description, where each field is
 * optional and becomes null when absent.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DriverOnTheWayLocationResponse(
    @SerialName("latitude") val latitude: Double? = null,
    @SerialName("longitude") val longitude: Double? = null,
    @SerialName("description") val description: String? = null
)
