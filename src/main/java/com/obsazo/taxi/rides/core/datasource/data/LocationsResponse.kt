/*
 * Serializable location with coordinates and address, each null when missing from input.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.Serializable

@Serializable
data class LocationsResponse(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val address: String? = null,
)
