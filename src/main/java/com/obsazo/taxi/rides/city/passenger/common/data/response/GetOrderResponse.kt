/*
 * Wraps one order with its optional bids and message; the JSON must contain "order", while the
 * other fields default to null.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.response

import com.obsazo.taxi.rides.city.passenger.common.data.model.BidData
import com.obsazo.taxi.rides.city.passenger.common.data.model.OrderData
import kotlinx.serialization.Serializable

@Serializable
data class GetOrderResponse(
    val order: OrderData,
    val bids: List<BidData>? = null,
    val message: String? = null
)
