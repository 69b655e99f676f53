/*
 * Holds one day's review summary read through kotlinx.serialization: the reviews, the rating and
 * its change, the order count, a more-reviews flag and a date string.
 */
package com.obsazo.taxi.rides.core.data.data.review

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so a missing key decodes to null and does not cause an error.
 */
@Serializable
data class DailyReviewData(
    @SerialName("reviews")
    val items: List<ReviewItemData>? = null,
    @SerialName("rating")
    val rating: Float? = null,
    @SerialName("rating_diff")
    val ratingDiff: Float? = null,
    @SerialName("rating_diff_show")
    val isRatingDiffShowEnabled: Boolean? = null,
    @SerialName("ordercount")
    val orderCount: Int? = null,
    @SerialName("more_reviews")
    val isMoreReviews: Boolean? = null,
    @SerialName("date")
    val date: String? = null,
)
