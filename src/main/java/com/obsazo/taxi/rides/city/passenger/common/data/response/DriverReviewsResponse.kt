/*
 * Deserializes a driver reviews reply by mapping the JSON array "reviews" to a list.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.response

import com.obsazo.taxi.rides.city.passenger.common.data.model.DriverReviewData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "reviews" key has no default, so a reply without it fails to decode.
 */
@Serializable
data class DriverReviewsResponse(
    @SerialName("reviews") val driverReviews: List<DriverReviewData>
)
