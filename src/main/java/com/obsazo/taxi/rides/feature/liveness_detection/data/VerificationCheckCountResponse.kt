/*
 * Reads the count from the "result" key, and it is null when that key is absent.
 */
package com.obsazo.taxi.rides.feature.liveness_detection.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerificationCheckCountResponse(
    @SerialName("result")
    val verificationCheckCount: Int? = null,
)
