/*
 * Serializable response that carries an optional eta, a list of DriverMarkerData items and an
 * error string, each null when missing from the payload.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.data.response

import com.obsazo.taxi.rides.city.passenger.order_form.data.entity.DriverMarkerData
import kotlinx.serialization.Serializable

@Serializable
class FreeDriversResponse(
    val eta: Int? = null,
    val items: List<DriverMarkerData>? = null,
    val error: String? = null
)
