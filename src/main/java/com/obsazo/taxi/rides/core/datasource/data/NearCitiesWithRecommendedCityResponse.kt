/*
 * Keeps near cities and the recommended city as untyped JSON trees, each null when absent.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

@Serializable
data class NearCitiesWithRecommendedCityResponse(
    val nearCities: JsonArray? = null,
    val recommendedCity: JsonObject? = null,
)
