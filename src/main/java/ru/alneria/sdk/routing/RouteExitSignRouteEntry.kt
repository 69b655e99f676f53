/*
 * One exit sign placed at a route point, as RouteExitSignRouteAttribute returns it.
 */
package ru.alneria.sdk.routing

data class RouteExitSignRouteEntry(val point: ru.alneria.sdk.routing.RoutePoint, val value: ru.alneria.sdk.routing.RouteExitSign) {
    companion object
}
