/*
 * Value object with read-only fields that pairs a route point with a geographic point.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.coordinates.GeoPoint

data class GeoPointRouteEntry(
    val point: RoutePoint,
    val value: GeoPoint,
) {
    companion object {}
}
