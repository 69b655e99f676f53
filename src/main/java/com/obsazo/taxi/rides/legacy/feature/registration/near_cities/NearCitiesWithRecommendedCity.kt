/*
 * Pairs a list of nearby cities with one recommended city; either may be null.
 */
package com.obsazo.taxi.rides.legacy.feature.registration.near_cities

import com.obsazo.taxi.rides.core.data.data.city.CityData

internal data class NearCitiesWithRecommendedCity(
    val nearCities: List<CityData>? = null,
    val recommendedCity: CityData? = null
)
