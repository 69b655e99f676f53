package app.order.state

import com.obsazo.taxi.rides.core.data.data.Location

/** Draws the route through these points on the map. */
data class DrawRouteAction(val locations: List<Location>) : OrderAction()
