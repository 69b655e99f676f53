/*
 * Decoded reply to an image upload; toast_text carries an optional message and is null when
 * absent.
 */
package com.obsazo.taxi.rides.feature.photo_check.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PhotoControlUploadImageResponse(
    @SerialName("toast_text")
    val toastText: String? = null
)
