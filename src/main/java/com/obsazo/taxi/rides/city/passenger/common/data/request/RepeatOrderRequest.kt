/*
 * Wraps one idempotency key string, written to JSON under the key idempotency_key.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RepeatOrderRequest(
    @SerialName("idempotency_key") val idempotencyKey: String
)
