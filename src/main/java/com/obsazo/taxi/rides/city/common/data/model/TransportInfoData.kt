/*
 * Serializable vehicle description; the color, comfort_level and icon keys map onto renamed
 * properties.
 */
package com.obsazo.taxi.rides.city.common.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing kind or icon fails decoding; other absent keys become null.
 */
@Serializable
data class TransportInfoData(
    val kind: String,
    val model: String? = null,
    @SerialName("color") val colorText: String? = null,
    val number: String? = null,
    @SerialName("comfort_level") val comfortLevel: String? = null,
    @SerialName("icon") val iconUrl: String,
)
