/*
 * Pairs one obstacle description with a route point; the internal constructor means only this
 * module creates instances.
 */
package ru.alneria.sdk.routing

data class ObstacleInfoRouteEntry internal constructor(val point: RoutePoint, val value: ObstacleInfo) {
    companion object {
    }
}
