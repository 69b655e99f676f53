/*
 * Immutable data for a driver ride: tender id, whether there are stopovers, and a delivery flag.
 */
package app.command

data class DriverRideParams(
    val tenderId: String,
    val isThereStopovers: Boolean,
    val isDelivery: Boolean
)
