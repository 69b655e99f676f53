/*
 * Request body for fetching prices, serialized with kotlinx.serialization; every field defaults to
 * null, and two keys map to snake_case JSON names.
 */
package com.obsazo.taxi.rides.core.data.data.average_price

import com.obsazo.taxi.rides.core.data.data.request.LocationRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetPricesRequest(
    val route: List<LocationRequest>? = null,
    @SerialName("order_type_id")
    val orderTypeId: String? = null,
    @SerialName("payment_method")
    val paymentMethod: String? = null
)
