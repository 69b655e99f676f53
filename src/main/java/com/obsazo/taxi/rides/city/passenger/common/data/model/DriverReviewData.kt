/*
 * Serializable driver review whose snake_case keys map to camelCase properties; the creation date
 * is kept as a raw string.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only createdAt, rating and userName must be present; message, tags and userAvatar default to
 * null when absent.
 */
@Serializable
data class DriverReviewData(
    @SerialName("created_at")
    val createdAt: String,
    val rating: Int,
    val message: String? = null,
    val tags: List<String>? = null,
    @SerialName("user_avatar")
    val userAvatar: String? = null,
    @SerialName("user_name")
    val userName: String,
)
