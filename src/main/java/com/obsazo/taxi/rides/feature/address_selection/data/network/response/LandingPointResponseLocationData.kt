/*
 * Nullable coordinates of a landing point; missing JSON keys decode as null.
 */
package com.obsazo.taxi.rides.feature.address_selection.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class LandingPointResponseLocationData(
    val latitude: Double? = null,
    val longitude: Double? = null
)
