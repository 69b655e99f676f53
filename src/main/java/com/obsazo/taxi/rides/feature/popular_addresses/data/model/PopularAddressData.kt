/*
 * One popular address with coordinates and optional description, serializable via
 * kotlinx.serialization.
 */
package com.obsazo.taxi.rides.feature.popular_addresses.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PopularAddressData(
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val description: String?
)
