package ride.details.model

import app.ui.support.DefaultMarkerRes
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.data.data.OrdersData

/**
 * The ride's markers in order: pickup, destination, then the points of the route driven; missing
 * parts are left out, so the list may be empty.
 */
class RouteMarkers(ride: OrdersData) {
    val markers: List<RouteMarker> = listOfNotNull(
        ride.fromLocation1?.let { RouteMarker(it, R.drawable.ic_map_marker_point_a) },
        ride.toLocation?.let { RouteMarker(it, R.drawable.ic_map_marker_point_b) }
    ) + ride.actualRouteLocations.orEmpty().map { RouteMarker(it, DefaultMarkerRes.markerDefault) }

    class RouteMarker(val location: Location, val icon: Int)
}
