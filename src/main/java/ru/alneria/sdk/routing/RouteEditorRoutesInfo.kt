/*
 * Pairs the traffic routes that RouteEditor.routesInfo reports with the route params it holds.
 */
package ru.alneria.sdk.routing

data class RouteEditorRoutesInfo(val routes: List<ru.alneria.sdk.routing.TrafficRoute>, val routeParams: ru.alneria.sdk.routing.RouteEditorRouteParams) {
    companion object
}
