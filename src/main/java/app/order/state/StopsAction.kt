package app.order.state

import app.order.RouteMarker

/** The route's markers (departure, stopovers, destination), rebuilt after the route changed. */
data class StopsAction(val stops: List<RouteMarker>) : OrderAction()
