/*
 * Serializable button with required type and text; optional number, and shareText read from the
 * share_text key.
 */
package com.obsazo.taxi.rides.city.common.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SafetyButtonData(
    val type: String,
    val text: String,
    val number: String? = null,
    @SerialName("share_text") val shareText: String? = null
)
