/*
 * Pairs a route location with whether it is the start, a stop or the end.
 */
package app.order

import com.obsazo.taxi.rides.core.data.data.Location

data class RouteMarker(
    val location: Location,
    val type: RouteMarkerType
) {
    enum class RouteMarkerType {
        DEPARTURE,
        STOPOVER,
        DESTINATION
    }
}
