/*
 * Copies the near cities and the recommended city from a response into the app data class by name,
 * with no defaults and no conversion.
 */
package app.mapper

import app.driver.model.NearCitiesWithRecommendedCityData
import com.obsazo.taxi.rides.core.datasource.data.NearCitiesWithRecommendedCityResponse

object NearCitiesMapper {
    fun map(response: NearCitiesWithRecommendedCityResponse): NearCitiesWithRecommendedCityData {
        return NearCitiesWithRecommendedCityData(
            nearCities = response.nearCities,
            recommendedCity = response.recommendedCity,
        )
    }
}
