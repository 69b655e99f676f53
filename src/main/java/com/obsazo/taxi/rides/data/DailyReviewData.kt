/*
 * Holds a list of reviews with rating, rating change, order count and date, each read by Gson from
 * the named JSON key. isMoreReviews defaults to true; the other fields default to empty or zero.
 */
package com.obsazo.taxi.rides.data

import com.google.gson.annotations.SerializedName as JsonKey

import app.common.empty

data class DailyReviewData(
    @JsonKey("reviews") val items: ArrayList<ReviewData> = arrayListOf(),
    @JsonKey("rating") val rating: Float = 0f,
    @JsonKey("rating_diff") val ratingDiff: Float = 0f,
    @JsonKey("rating_diff_show") val isRatingDiffShowEnabled: Boolean = false,
    @JsonKey("ordercount") val orderCount: Int = 0,
    @JsonKey("more_reviews") val isMoreReviews: Boolean = true,
    @JsonKey("date") val date: String = String.empty()
)
