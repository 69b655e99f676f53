/*
 * Serializable bid limits mapped from snake_case keys max_bid and active_bid, null when absent.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MultibidResponse(
    @SerialName("max_bid")
    val maxBid: Int? = null,
    @SerialName("active_bid")
    val activeBid: Int? = null,
)
