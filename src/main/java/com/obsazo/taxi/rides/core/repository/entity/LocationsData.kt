/*
 * Serializable point with coordinates and an address, each nullable and defaulting to null.
 */
package com.obsazo.taxi.rides.core.repository.entity

import kotlinx.serialization.Serializable

@Serializable
data class LocationsData(
        val latitude: Double? = null,
        val longitude: Double? = null,
        val address: String? = null
)
