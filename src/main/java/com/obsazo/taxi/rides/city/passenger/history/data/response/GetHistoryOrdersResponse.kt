/*
 * Decoded page of passenger order history; nextOrderId becomes null when next_order_id is absent.
 */
package com.obsazo.taxi.rides.city.passenger.history.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetHistoryOrdersResponse(
    val orders: List<HistoryOrderData>,
    @SerialName("next_order_id")
    val nextOrderId: String? = null
)
