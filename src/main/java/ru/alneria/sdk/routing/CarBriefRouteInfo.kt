/*
 * Groups a car route's length, a landmark string and its traffic speed into one immutable value.
 */
package ru.alneria.sdk.routing

data class CarBriefRouteInfo(
    val length: RouteDistance,
    val landmark: String,
    val trafficSpeed: CarBriefRouteInfoTrafficSpeed
) {
    companion object
}
