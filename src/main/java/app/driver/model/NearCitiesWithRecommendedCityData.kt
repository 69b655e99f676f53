/*
 * Raw JSON for nearby cities and a recommended city, both nullable.
 */
package app.driver.model

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

data class NearCitiesWithRecommendedCityData(
    val nearCities: JsonArray?,
    val recommendedCity: JsonObject?
)
