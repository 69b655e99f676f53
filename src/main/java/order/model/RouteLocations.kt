/*
 * Groups the user's location, pickup, stop and only the first destination.
 */
package order.model

import com.obsazo.taxi.rides.core.data.data.Location

class RouteLocations(val myLoc: Location, val pickupLocation: Location?, destinations: List<Location>, val stopLocation: Location?) {
    /**
     * An empty destinations list gives null.
     */
    val firstDestination: Location? = if (destinations.isNotEmpty()) destinations[0] else null
}
