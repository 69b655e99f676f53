/*
 * Pairs an isEnabled flag with a list of DriverOnTheWayLocation points.
 */
package app.driver.model

data class DriverOnTheWay(
    val isEnabled: Boolean,
    val locations: List<DriverOnTheWayLocation>
)
