/*
 * Serializable user profile whose snake_case keys map to camelCase properties through SerialName.
 */
package com.obsazo.taxi.rides.city.common.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Name, avatar, rating and votes_count must be present; other fields default to null.
 */
@Serializable
data class UserInfoData(
    val name: String,
    val avatar: String,
    val rating: Float,
    @SerialName("votes_count") val votesCount: Long,
    @SerialName("rating_text") val ratingText: String? = null,
    @SerialName("rank_label") val rankLabel: String? = null,
    @SerialName("rides_done") val ridesDone: Long? = null,
)
