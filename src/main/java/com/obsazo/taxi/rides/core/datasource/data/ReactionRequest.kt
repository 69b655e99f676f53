/*
 * Request body that sends order, tender and emoji ids under snake_case JSON keys.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each id may be null, and null is its default.
 */
@Serializable
data class ReactionRequest(
    @SerialName("order_id")
    val orderId: Long? = null,
    @SerialName("tender_id")
    val tenderId: Long? = null,
    @SerialName("emoji_id")
    val emojiId: Int? = null
)
