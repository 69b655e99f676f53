/*
 * Serializable address payload with a name and a source label; the description and the location
 * may both be null.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.request

import com.obsazo.taxi.rides.core.data.data.request.LocationRequest
import kotlinx.serialization.Serializable

@Serializable
data class AddressRequest(
    val name: String,
    val description: String?,
    val source: String,
    val location: LocationRequest?
)
