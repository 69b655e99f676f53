/*
 * Maps a JSON object's job_id field onto a single non-null jobId string.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChangeRideStatusResponse(
    @SerialName("job_id") val jobId: String
)
