/*
 * Carries active ride and order id lists from the rides and orders keys; each is null when its key
 * is missing.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetStatesResponse(
    @SerialName("rides")
    val activeRidesIds: List<String>? = null,

    @SerialName("orders")
    val activeOrdersIds: List<String>? = null
)
