/*
 * Holds an obstacle description together with its route point and a RouteDistance length.
 */
package ru.alneria.sdk.routing

data class ObstacleInfoRouteLongEntry internal constructor(val point: RoutePoint, val length: RouteDistance, val value: ObstacleInfo) {
    companion object {
    }
}
