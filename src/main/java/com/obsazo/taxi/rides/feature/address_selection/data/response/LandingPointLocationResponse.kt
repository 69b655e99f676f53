/*
 * Serializable holder for the latitude and longitude of a landing point, both optional.
 */
package com.obsazo.taxi.rides.feature.address_selection.data.response

import kotlinx.serialization.Serializable

@Serializable
internal data class LandingPointLocationResponse(
    private val latitude: Double? = null,
    private val longitude: Double? = null
)
