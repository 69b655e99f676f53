/*
 * Serializable latitude and longitude pair; both values are required when decoding.
 */
package com.obsazo.taxi.rides.city.common.data.model

import kotlinx.serialization.Serializable

@Serializable
data class LocationData(
    val latitude: Double,
    val longitude: Double,
)
