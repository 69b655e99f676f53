/*
 * Serializable response that wraps a single optional BlopData, left null when the payload omits
 * blop.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.data.response

import com.obsazo.taxi.rides.city.passenger.order_form.data.entity.BlopData
import kotlinx.serialization.Serializable

@Serializable
class GetBlopResponse(
    val blop: BlopData? = null,
)
