/*
 * Route display options: none, an arc through locations, or waypoints with destination text, using
 * untyped location lists.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.ui.main

sealed class RouteState {
    object NoRouteState: RouteState()
    data class ArcRouteState(val routeLocations: List<*>): RouteState()
    data class WaypointsRouteState(
        val routeLocations: List<*>,
        val destinationText:String
    ): RouteState()
}
