/*
 * Immutable record pairing a route point and a distance with a transport type.
 */
package ru.alneria.sdk.routing

data class TransportTypeRouteLongEntry(
    val point: RoutePoint,
    val length: RouteDistance,
    val value: TransportType,
) {
    companion object
}
