/*
 * Describes one point by its latitude, longitude and a text description.
 */
package app.driver.model

data class DriverOnTheWayLocation(
    val latitude: Double,
    val longitude: Double,
    val description: String
)
