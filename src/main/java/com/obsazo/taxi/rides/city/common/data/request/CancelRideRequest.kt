/*
 * Serializable body with an optional reason id and reason text, both null by default.
 */
package com.obsazo.taxi.rides.city.common.data.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CancelRideRequest(
    @SerialName("reason_id") val reasonId: Long? = null,
    @SerialName("reason_text") val reasonText: String? = null
)
