/*
 * Carries a decoded review response, an optional item list and optional stats, each null when
 * absent from the input.
 */
package com.obsazo.taxi.rides.core.data.data.review

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReviewStatResponse(
    val items: List<ReviewItemData>? = null,
    @SerialName("reviews_stat") val reviewStat: ReviewStatData? = null
)
