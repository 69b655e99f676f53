package ru.alneria.sdk.navigation

import ru.alneria.sdk.routing.RouteSearchOptions
import ru.alneria.sdk.routing.RouteSearchPoint

/**
 * Route construction options.
 *
 * @param finishPoint Route end point.
 * @param routeSearchOptions Route search options.
 *
 * @see RouteSearchOptions
 * @see RouteSearchPoint
 */
public data class RouteBuildOptions(
    val finishPoint: RouteSearchPoint,
    val routeSearchOptions: RouteSearchOptions
) {
    /**
     * Empty companion object so extension functions can be declared on RouteBuildOptions itself.
     */
    public companion object
}
