/*
 * Decodes the "contractors" array into the drivers list, which has no default, so decoding fails
 * without that key.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetDriversLocationsResponse(
    @SerialName("contractors")
    val drivers: List<FreeDriverData>
)
