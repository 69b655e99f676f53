/*
 * Holds the order form payload; the order_types list stays null when the key is missing.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OrderFormResponse(
    @SerialName("order_types")
    val orderTypes: List<OrderTypeResponse>? = null
)
