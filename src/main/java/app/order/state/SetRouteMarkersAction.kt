package app.order.state

import com.obsazo.taxi.rides.core.data.data.Location

/** The points the map frames: the route's markers and the road between them. */
data class SetRouteMarkersAction(val locations: List<Location>) : OrderAction()
