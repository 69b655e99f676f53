/*
 * Bundles the start and finish points, the search options and the waypoints (empty by default)
 * that RouteEditor.setRouteParams receives.
 */
package ru.alneria.sdk.routing

data class RouteEditorRouteParams(val startPoint: RouteSearchPoint, val finishPoint: RouteSearchPoint, val routeSearchOptions: ru.alneria.sdk.routing.RouteSearchOptions, val intermediatePoints: kotlin.collections.List<RouteSearchPoint> = emptyList()) {
    companion object
}
