/*
 * Collects the order's map points into one list: pickup first, then destination, then the actual
 * route points, each tagged with its marker type. Absent parts are skipped.
 */
package ride.details2

import app.resources.HomeState
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.data.data.OrdersData

class RouteLocations(data: OrdersData?) {
    val locations = arrayListOf<RouteLocation>()
    init {
        data?.fromLocation1?.let {
            locations.add(RouteLocation(it, HomeState.fromMarker))
        }
        data?.toLocation?.let {
            locations.add(RouteLocation(it, HomeState.toMarker))
        }
        data?.actualRouteLocations?.let { locList ->
            locations.addAll(locList.map {
                RouteLocation(it, HomeState.routePointMarker)
            } )
        }
    }
    /**
     * Pairs a location with a marker type taken from HomeState.
     */
    class RouteLocation(
            val location: Location,
            val markerType: Int
    )
}
