/*
 * Three boolean flags plus an optional CityData, where a null simplifiedCity carries no city.
 */
package com.obsazo.taxi.rides.legacy.feature.auth.domain.entity

import com.obsazo.taxi.rides.core.data.data.city.CityData

data class SimplifiedEntrance(
    val isShowGeoImmediately: Boolean,
    val isCityViaLocation: Boolean,
    val isWorkWithoutGeoPermission: Boolean,
    val simplifiedCity: CityData?
)
