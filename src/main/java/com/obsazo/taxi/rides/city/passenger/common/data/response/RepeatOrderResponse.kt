/*
 * Holds the job identifier that kotlinx.serialization reads from the JSON key job_id.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RepeatOrderResponse(
    @SerialName("job_id")
    val jobId: String
)
