/*
 * Serializable liveness user record. The keys user_id and city_id map to userId and cityId.
 */
package com.obsazo.taxi.rides.feature.liveness_detection.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LivenessUserData(
    @SerialName("user_id")
    val userId: Long,
    @SerialName("city_id")
    val cityId: Int,
    val delta: String
)
