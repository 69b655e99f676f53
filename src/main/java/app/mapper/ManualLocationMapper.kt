/*
 * Converts get and set manual-location responses into the same ManualLocationData shape. Both
 * paths share one location converter and default only the status.
 */
package app.mapper

import com.obsazo.taxi.rides.core.datasource.data.GetManualLocationResponse
import com.obsazo.taxi.rides.core.datasource.data.LocationsResponse
import com.obsazo.taxi.rides.core.datasource.data.SetManualLocationResponse
import com.obsazo.taxi.rides.core.repository.entity.LocationsData
import com.obsazo.taxi.rides.core.repository.entity.ManualLocationData

object ManualLocationMapper {

    /**
     * Copies latitude, longitude and address as they are, nulls included; no defaults are applied
     * here.
     */
    private fun mapLocation(response: LocationsResponse): LocationsData {
        val latitude = response.latitude
        val longitude = response.longitude
        val address = response.address

        return LocationsData(latitude, longitude, address)
    }

    internal fun mapGet(response: GetManualLocationResponse): ManualLocationData {
        val status = response.status ?: ""
        // text keeps null, unlike status, which becomes empty.
        val text = response.text
        val locations = response.locations?.map { mapLocation(it) } ?: emptyList()

        return ManualLocationData(status, text, locations)
    }

    fun mapSet(response: SetManualLocationResponse): ManualLocationData {
        val status = response.status ?: ""
        val text = response.text
        // The set response names its list location in the singular but is handled exactly like the
        // get list, and becomes empty when missing.
        val locations = response.location?.map { mapLocation(it) } ?: emptyList()

        return ManualLocationData(status, text, locations)
    }
}
