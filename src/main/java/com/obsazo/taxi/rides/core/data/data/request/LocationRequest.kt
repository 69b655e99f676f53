/*
 * Serializable pair of latitude and longitude coordinates, encoded as two numeric fields.
 */
package com.obsazo.taxi.rides.core.data.data.request

import kotlinx.serialization.Serializable

@Serializable
data class LocationRequest(
    val latitude: Double,
    val longitude: Double
)
