/*
 * Resolves a location for the manual-location flow and searches addresses around a point.
 * getCurrentLocation prefers the controller's last known fix and falls back to the user's city.
 * fetchLocation starts from that result and, when the manual-location preference is on and saved
 * data exists, overrides latitude and longitude with the first saved manual location.
 * searchAddresses turns the interactor's Rx result into a Flow.
 */
package manuallocation

import app.common.empty
import app.geo.LocationController
import app.prefs.PreferenceCleaner
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.AddressRequestType
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.repository.entity.ManualLocationData
import com.obsazo.taxi.rides.feature.address_selection.domain.AddressInteractor
import com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.asFlow
import kotlinx.serialization.json.Json

class DefaultLocationRepository(
    private val user: UserProfileStore,
    private val locationManager: LocationController,
    private val addressInteractor: AddressInteractor,
    private val dataStoreFacade: PreferenceCleaner,
) : LocationRepository {

    override fun getCurrentLocation(): Location {
        return locationManager.getLastLocation()
            ?.let { location ->
                Location(location)
            }
            ?: run {
                // With no last fix and no city, the result is 0.0, 0.0.
                val city = user.getCity()
                Location(
                    city?.latitude ?: 0.0,
                    city?.longitude ?: 0.0
                )
            }
    }

    override suspend fun fetchLocation(): Location {
        val isManualLocationActive =
            dataStoreFacade.getOrDefault(LorvoVioOrdersInteractor.manualLocationEnabledKey, false)
        // This is computed first as the base for both paths; in the manual path copy keeps every
        // field except latitude and longitude.
        var currentLocation = getCurrentLocation()
        if (!isManualLocationActive) return currentLocation

        val event = dataStoreFacade.getOrDefault(
            LorvoVioOrdersInteractor.manualLocationDataKey,
            String.empty()
        )
        // An empty string means nothing was saved, so the current location is returned unchanged.
        // A saved list with no entries gives 0.0, 0.0 instead, and malformed JSON makes
        // decodeFromString throw.
        if (event.isNotEmpty()) {
            // the saved value is a JSON-encoded ManualLocationData
            val manualLocation =
                Json.decodeFromString(ManualLocationData.serializer(), event).locations.firstOrNull()
            currentLocation = currentLocation.copy(
                latitude = manualLocation?.latitude ?: 0.0,
                longitude = manualLocation?.longitude ?: 0.0
            )
        }
        return currentLocation
    }

    override fun searchAddresses(
        location: Location,
        type: AddressRequestType
    ): Flow<*> {
        // The result is converted to an Observable and then to a cold Flow, so each collection
        // subscribes to the interactor again.
        return addressInteractor.getAddress(location, type, null, false, null).toObservable().asFlow()
    }
}
