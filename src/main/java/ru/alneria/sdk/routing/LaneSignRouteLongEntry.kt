/*
 * Value object with read-only fields that pairs a route point and a length with a lane sign.
 */
package ru.alneria.sdk.routing

data class LaneSignRouteLongEntry(
    val point: RoutePoint,
    val length: RouteDistance,
    val value: RouteLaneSign,
) {
    companion object {}
}
