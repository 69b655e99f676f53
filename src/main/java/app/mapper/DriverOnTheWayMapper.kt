/*
 * Converts driver-on-the-way responses, from both reading and setting, into app models. Missing
 * fields are replaced with neutral defaults, so callers never see nulls. Both public methods use
 * the same private location converter.
 */
package app.mapper

import app.driver.model.DriverOnTheWay
import app.driver.model.DriverOnTheWayLocation
import com.obsazo.taxi.rides.core.datasource.data.DriverOnTheWayLocationResponse
import com.obsazo.taxi.rides.core.datasource.data.GetDriverOnTheWayResponse
import com.obsazo.taxi.rides.core.datasource.data.SetDriverOnTheWayResponse

object DriverOnTheWayMapper {

    private fun mapLocations(locations: List<DriverOnTheWayLocationResponse>): List<DriverOnTheWayLocation> {
        return locations.map {
            // Missing coordinates become 0.0 and a missing description becomes empty text, so an
            // empty location entry maps to (0.0, 0.0, "").
            DriverOnTheWayLocation(it.latitude ?: .0, it.longitude ?: .0, it.description ?: "")
        }
    }

    fun map(response: GetDriverOnTheWayResponse): DriverOnTheWay {
        val isEnabled = response.isEnabled ?: false
        // A missing list and an empty list both give an empty result.
        val locations = response.locations?.let { mapLocations(it) } ?: emptyList()
        return DriverOnTheWay(isEnabled, locations)
    }

    fun mapSet(response: SetDriverOnTheWayResponse): List<DriverOnTheWayLocation> {
        return response.locations?.let { mapLocations(it) } ?: emptyList()
    }
}
