/*
 * Serializable body pairing an idempotency key with a bid id, both serialized under snake_case
 * names.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateRideRequest(
    @SerialName(value = "idempotency_key") val idempotencyKey: String,
    @SerialName(value = "bid_id") val bidId: String
)
