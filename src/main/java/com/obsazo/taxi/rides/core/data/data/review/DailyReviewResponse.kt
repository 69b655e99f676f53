/*
 * Wraps a list of daily review summaries read from the "items" key, which is null when that key is
 * absent.
 */
package com.obsazo.taxi.rides.core.data.data.review

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DailyReviewResponse(
    @SerialName("items")
    val reviewData: List<DailyReviewData>? = null,
)
