/*
 * Pairs one eta value with a list of driver markers.
 */
package app.order

data class FreeDrivers(
        val eta: Int,
        val driverMarkers: List<DriverMarker>
)
