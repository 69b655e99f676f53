/*
 * Searches cities through the order repository, running the call via the request executor and
 * mapping each returned item to CityData with CityMapper.
 */
package city.data

import app.analytics.mapper.CityMapper
import app.coroutines.RequestExecutor
import app.data.repository.OrderRepository
import app.di.registration2.CitySearchRepository
import com.obsazo.taxi.rides.core.data.data.city.CityData

class CityRepositoryImpl(
    private val repository: OrderRepository,
    private val networkCallExecutor: RequestExecutor
) : CitySearchRepository {

    override suspend fun searchCities(query: String, country: String): List<CityData> {
        val response = networkCallExecutor.execute { repository.search(query, country) }
        // A null response or a null item list yields an empty list instead of an error.
        return response?.items?.map { with(CityMapper) { it.toCityData() } } ?: emptyList()
    }
}
