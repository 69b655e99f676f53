/*
 * Deserializes a create-ride reply whose only field comes from the JSON key "ride_meta".
 */
package com.obsazo.taxi.rides.city.passenger.common.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateRideResponse(
    @SerialName("ride_meta") val rideMetaData: RideMetaData
)
