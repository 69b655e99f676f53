/*
 * Reply to a review submission, holding only the job id read from job_id.
 */
package com.obsazo.taxi.rides.city.passenger.review.data.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PassengerReviewResponse(
    @SerialName("job_id")
    val jobId: String
)
