/*
 * Immutable holder grouping a speed range, minimum and maximum distances to a maneuver, and a
 * style zoom.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.map.StyleZoom
import ru.alneria.sdk.routing.RouteDistance

data class SpeedRangeToStyleZoom(val range: SpeedRange, val minDistanceToManeuver: RouteDistance, val maxDistanceToManeuver: RouteDistance, val styleZoom: StyleZoom) {
    companion object
}
