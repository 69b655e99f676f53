/*
 * Reads a JSON object's job_id into jobId, its only declared property.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateChatResponse(
    @SerialName("job_id") val jobId: String
)
