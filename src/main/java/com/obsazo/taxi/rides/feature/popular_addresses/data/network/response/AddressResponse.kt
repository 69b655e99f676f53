/*
 * Serializable address entry with coordinates; description may be absent and then defaults to
 * null.
 */
package com.obsazo.taxi.rides.feature.popular_addresses.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class AddressResponse(
    val address: String,
    val longitude: Double,
    val latitude: Double,
    val description: String? = null,
)
