/*
 * Decoded server reply listing photo-check screens under photocontrol_screens; a missing key
 * leaves screens null.
 */
package com.obsazo.taxi.rides.feature.photo_check.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PhotoCheckResponse(
    @SerialName("photocontrol_screens")
    val screens: List<PhotoCheckData>? = null
)
