package com.obsazo.taxi.rides.legacy.feature.auth.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One item of the simplifiedentrance answer; every key is optional and stays null when absent.
 */
@Serializable
data class SimplifiedEntranceData(
    @SerialName("simplified_entrance_show_geo_immediately")
    val simplifiedEntranceShowGeoImmediately: Boolean? = null,
    @SerialName("simplified_entrance_city_via_location")
    val simplifiedEntranceCityViaLocation: Boolean? = null,
    @SerialName("simplified_entrance_without_geo")
    val simplifiedEntranceWithoutGeo: Boolean? = null,
    @SerialName("simplified_city")
    val simplifiedCityData: SimplifiedCityData? = null
)
