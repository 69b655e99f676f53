/*
 * Searches cities by an input and a query, suspending until the list is ready.
 */
package app.di.registration2

import com.obsazo.taxi.rides.core.data.data.city.CityData

interface CitySearchRepository {
    suspend fun searchCities(input: String, query: String): List<CityData>
}
