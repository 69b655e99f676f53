/*
 * Form action with the route locations to draw and a destination text.
 */
package app.order.state

import com.obsazo.taxi.rides.core.data.data.Location

data class DrawWaypointRouteAction(val routeLocations: List<Location>, val destinationText: String) : FormAction()
