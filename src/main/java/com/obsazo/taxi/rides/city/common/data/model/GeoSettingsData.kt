/*
 * Map settings decoded from JSON; map_type is required, while a missing tile_url key decodes as
 * null.
 */
package com.obsazo.taxi.rides.city.common.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GeoSettingsData(
    @SerialName("tile_url") val tileUrl: String? = null,
    @SerialName("map_type") val mapType: String,
)
