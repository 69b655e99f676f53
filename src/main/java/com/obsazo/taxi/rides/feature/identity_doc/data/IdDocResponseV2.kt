/*
 * Holds the verification_status flag decoded from JSON with kotlinx.serialization, where null is
 * allowed.
 */
package com.obsazo.taxi.rides.feature.identity_doc.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IdDocResponseV2(
    @SerialName("verification_status")
    val verificationStatus: Boolean?
)
