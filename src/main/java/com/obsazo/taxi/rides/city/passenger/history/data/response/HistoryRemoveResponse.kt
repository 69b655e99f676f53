/*
 * Serializable server reply to a history removal, carrying the job_id field.
 */
package com.obsazo.taxi.rides.city.passenger.history.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HistoryRemoveResponse(
    @SerialName("job_id")
    val jobId: String
)
