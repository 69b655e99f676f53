/*
 * Holds CheckAuthCodeData entries decoded by kotlinx.serialization; a missing items key leaves the
 * list null.
 */
package com.obsazo.taxi.rides.legacy.feature.auth.data.network

import com.obsazo.taxi.rides.legacy.feature.auth.data.model.CheckAuthCodeData
import kotlinx.serialization.Serializable

@Serializable
data class CheckAuthCodeResponse(
    val items: List<CheckAuthCodeData>? = null
)
