/*
 * Request body for submitting a passenger review; the idempotency key and tag ids are serialized
 * under snake_case names.
 */
package com.obsazo.taxi.rides.city.passenger.review.data.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PassengerReviewRequest(

    @SerialName("idempotency_key")
    val idempotencyKey: String,
    val message: String,
    val rating: Int,
    @SerialName("tag_ids")
    val tagIds: List<Int>,
    val source: String,
)
