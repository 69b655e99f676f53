/*
 * Serializable order change carrying a new price as a Long and a key serialized as
 * idempotency_key.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChangeOrderRequest(
    @SerialName("idempotency_key")
    val idempotencyKey: String,
    val price: Long
)
