/*
 * Serializable address holding an optional name and a location read from the "coordinates" key.
 */
package com.obsazo.taxi.rides.feature.contractor_earnings.data.order_details.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AddressData(
    val name: String?,
    @SerialName("coordinates") val location: LocationData?,
)
