package com.obsazo.taxi.rides.core.data.data.review

import kotlinx.serialization.Serializable

/**
 * One review of a day or of the stats list; every field defaults to null, so absent keys decode.
 */
@Serializable
data class ReviewItemData(
    val text: String? = null,
    val rating: Float? = null,
    val client: DailyReviewClientData? = null
)
