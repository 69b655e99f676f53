/*
 * Decodes the courier's active delivery and order IDs from "deliveries" and "orders"; either list
 * becomes null when its key is absent.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetCourierStatesResponse(
    @SerialName("deliveries")
    val activeDeliveriesIds: List<String>? = null,
    @SerialName("orders")
    val activeOrdersIds: List<String>? = null
)
