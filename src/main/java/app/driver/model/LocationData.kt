/*
 * Longitude and latitude, both nullable, so either may be absent.
 */
package app.driver.model

data class LocationData(
    val longitude: Double?,
    val latitude: Double?
)
