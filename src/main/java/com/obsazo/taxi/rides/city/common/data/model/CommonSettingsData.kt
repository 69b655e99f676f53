/*
 * Serializable settings model that decodes the nested user and geo objects in turn; the JSON keys
 * time_format, chat_enabled and geo map to renamed properties.
 */
package com.obsazo.taxi.rides.city.common.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommonSettingsData(
    val mode: String,
    val measurement: String,
    @SerialName("time_format")
    val timeFormat: String,
    @SerialName("chat_enabled")
    val isChatEnabled: Boolean,
    val user: UserInfoData,
    @SerialName("geo")
    val geoSettings: GeoSettingsData,
)
