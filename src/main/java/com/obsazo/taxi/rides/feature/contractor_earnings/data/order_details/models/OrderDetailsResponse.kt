/*
 * Unwraps order details from the payload's top-level response key into orderDetailsData, which
 * must be present.
 */
package com.obsazo.taxi.rides.feature.contractor_earnings.data.order_details.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OrderDetailsResponse(
    @SerialName("response")
    val orderDetailsData: OrderDetailsData
)
