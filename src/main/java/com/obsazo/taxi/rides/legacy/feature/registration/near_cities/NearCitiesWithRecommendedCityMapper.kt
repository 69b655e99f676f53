/*
 * Turns the raw near-cities data into typed CityData values by serializing each field with
 * toString and parsing that text with the caller's Gson.
 */
package com.obsazo.taxi.rides.legacy.feature.registration.near_cities

import com.obsazo.taxi.rides.core.data.data.city.CityData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.driver.model.NearCitiesWithRecommendedCityData

internal object NearCitiesWithRecommendedCityMapper {
    fun mapDataToEntity(nearCitiesWithRecommendedCityData: NearCitiesWithRecommendedCityData, gson: Gson): NearCitiesWithRecommendedCity {
        return NearCitiesWithRecommendedCity(
            nearCities = nearCitiesWithRecommendedCityData
                .nearCities
                ?.let { jsonArray ->
                    gson.fromJson<List<CityData>>(
                        /* json = */
                        jsonArray.toString(),
                        /* typeOfT = */
                        object : TypeToken<List<CityData>>() {}.type
                    )
                },
            recommendedCity = nearCitiesWithRecommendedCityData
                .recommendedCity
                ?.let { jsonObject ->
                    gson.fromJson(
                        jsonObject.toString(),
                        CityData::class.java
                    )
                }
        )
    }
}
