/*
 * Gson model that unwraps the response's "items" array into a list of DailyReviewData.
 */
package com.obsazo.taxi.rides.data

import com.google.gson.annotations.SerializedName as JsonKey

data class DailyReviewDataResponse(
    @JsonKey("items")
    val reviewData: List<DailyReviewData>,
) {
}
