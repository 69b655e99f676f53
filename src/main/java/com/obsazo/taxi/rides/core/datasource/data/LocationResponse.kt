/*
 * Decodes a coordinate pair kept as nullable strings, not numbers.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.Serializable

@Serializable
data class LocationResponse(
    val longitude: String? = null,
    val latitude: String? = null,
)
