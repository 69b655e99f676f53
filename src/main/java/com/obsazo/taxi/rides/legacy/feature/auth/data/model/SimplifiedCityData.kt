/*
 * Decodes optional latitude and longitude plus a CityItemData read from JSON key city; absent keys
 * stay null.
 */
package com.obsazo.taxi.rides.legacy.feature.auth.data.model

import com.obsazo.taxi.rides.core.data.data.city.CityItemData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SimplifiedCityData(
    val latitude: Double? = null,
    val longitude: Double? = null,
    @SerialName("city")
    val cityData: CityItemData? = null
)
