/*
 * Serializable ride status change carrying the status as a plain string and a key serialized as
 * idempotency_key.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChangeRideStatusRequest(
    @SerialName("idempotency_key")
    val idempotencyKey: String,
    val status: String
)
