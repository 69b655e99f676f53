/*
 * Builds the map points of an order for a ride stage. At the accept stage only the pickup is kept,
 * and the destination and stops are nulled. At other stages allPoints lists the pickup, the
 * destination and then the stops, while routePoints holds only the destination and stops.
 */
package app.rides.tender

import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.data.data.OrdersData

class OrderRoute(order: OrdersData, stage: String) {

    val fromLocation = order.fromLocation1
    val toLocation: Location?
    val actualRoutes: List<Location>?
    // Points still ahead on the route; the pickup point only while driving to it
    private val routePoints = ArrayList<Location>()
    val allPoints = ArrayList<Location>()

    init{
        if ("driveraccept" == stage) {
            actualRoutes = null
            toLocation = null
            fromLocation?.let { location ->
                routePoints.add(location)
                allPoints.add(location)
            }
        } else {
            actualRoutes = order.actualRouteLocations
            toLocation = order.toLocation
            val thereRoutes = order.isThereRoutes

            fromLocation?.let { allPoints.add(it) }
            toLocation?.let { location ->
                allPoints.add(location)
                // Stops are added only when a destination exists.
                actualRoutes?.let { allPoints.addAll(it) }
            }

            // When the order reports routes that are not loaded yet, routePoints stays empty
            // rather than showing a destination without its stops; e.g. isThereRoutes true with
            // null actualRouteLocations gives no points.
            if (toLocation != null && (!thereRoutes || (actualRoutes != null))) {
                toLocation.let(routePoints::add)
                actualRoutes?.let(routePoints::addAll)
            }
        }
    }
}
