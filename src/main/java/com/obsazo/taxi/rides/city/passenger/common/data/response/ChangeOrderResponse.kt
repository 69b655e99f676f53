/*
 * Decodes a JSON object whose job_id field becomes the jobId string.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChangeOrderResponse(
    @SerialName("job_id") val jobId: String
)
