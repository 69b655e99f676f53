/*
 * Serializable latitude/longitude pair; both coordinates are required doubles with no defaults.
 */
package com.obsazo.taxi.rides.feature.contractor_earnings.data.order_details.models

import kotlinx.serialization.Serializable

@Serializable
internal data class LocationData(
    val latitude: Double,
    val longitude: Double
)
