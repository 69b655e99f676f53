/*
 * Value object with read-only fields that pairs a route point with an integer value.
 */
package ru.alneria.sdk.routing

data class IntRouteEntry(
    val point: RoutePoint,
    val value: Int,
) {
    companion object {}
}
