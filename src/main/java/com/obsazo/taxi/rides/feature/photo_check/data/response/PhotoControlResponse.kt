/*
 * Decodes a response whose optional "photocontrol_screens" array becomes a list that is null when
 * the key is absent.
 */
package com.obsazo.taxi.rides.feature.photo_check.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PhotoControlResponse(
    @SerialName("photocontrol_screens")
    val screens: List<PhotoControlData>? = null
)
