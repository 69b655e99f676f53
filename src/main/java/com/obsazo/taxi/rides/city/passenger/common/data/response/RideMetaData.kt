/*
 * Carries a ride identifier, decoded from the JSON key id into rideId.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RideMetaData(
    @SerialName("id")
    val rideId: String,
)
