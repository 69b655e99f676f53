/*
 * Holds one driver's id and map position, decoded by kotlinx.serialization from plain JSON keys.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.response

import kotlinx.serialization.Serializable

@Serializable
data class FreeDriverData(
    val id: String,
    val latitude: Double,
    val longitude: Double
)
