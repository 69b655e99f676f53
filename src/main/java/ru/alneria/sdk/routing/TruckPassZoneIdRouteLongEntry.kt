/*
 * Immutable record pairing a route point and a distance with a truck pass zone id.
 */
package ru.alneria.sdk.routing

data class TruckPassZoneIdRouteLongEntry(
    val point: RoutePoint,
    val length: RouteDistance,
    val value: TruckPassZoneId,
) {
    companion object
}
