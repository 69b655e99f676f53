/*
 * Immutable record pairing a route point and a distance with a speed colour.
 */
package ru.alneria.sdk.routing

data class TrafficSpeedColorRouteLongEntry(
    val point: RoutePoint,
    val length: RouteDistance,
    val value: TrafficSpeedColor,
) {
    companion object
}
