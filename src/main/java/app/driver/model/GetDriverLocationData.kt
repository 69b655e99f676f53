/*
 * Pairs a Long pollingInterval with locations, which are LocationData through an import alias.
 */
package app.driver.model

import app.driver.model.LocationData as DriverLocation

data class GetDriverLocationData(
    val pollingInterval: Long,
    val locations: List<DriverLocation>
)
