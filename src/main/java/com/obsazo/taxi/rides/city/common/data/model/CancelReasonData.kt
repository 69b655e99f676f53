/*
 * Serializable cancel reason. SerialName maps the snake_case JSON keys, and warning is null when
 * absent.
 */
package com.obsazo.taxi.rides.city.common.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CancelReasonData(
    val id: Long,
    val text: String,
    @SerialName("ride_status")
    val rideStatus: String,
    @SerialName("is_appeal")
    val isAppeal: Boolean,
    val warning: String? = null,
)
