/*
 * Holds one route point: an address with latitude, longitude, description and source, all nullable
 * and defaulting to null for kotlinx serialization.
 */
package com.obsazo.taxi.rides.core.repository.entity

import kotlinx.serialization.Serializable

@Serializable data class RouteAddressRequest(
        val address: String? = null,
        val latitude: Double? = null,
        val longitude: Double? = null,
        val description: String? = null,
        val source: String? = null
)
