/*
 * Abstracts how the manual-location screen gets its current position, a suspending resolved
 * position and a stream of address search results.
 */
package manuallocation

import com.obsazo.taxi.rides.core.data.data.AddressRequestType
import com.obsazo.taxi.rides.core.data.data.Location
import kotlinx.coroutines.flow.Flow

interface LocationRepository {
    fun getCurrentLocation(): Location
    suspend fun fetchLocation(): Location
    fun searchAddresses(location: Location, type: AddressRequestType): Flow<*>
}
