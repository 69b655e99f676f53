package ru.alneria.sdk.navigation

import ru.alneria.sdk.routing.RoutePoint
import ru.alneria.sdk.routing.TrafficRoute

/**
 * Information about a better route found by the router of a given model.
 * This object is only present if a better route has actually been found, not empty.
 */
data class BetterRouteInfo(
    val trafficRoute: TrafficRoute,
    val startPoint: RoutePoint,
)
{
    /**
     * This companion is empty, but it allows extensions on BetterRouteInfo.Companion.
     */
    public companion object
}
