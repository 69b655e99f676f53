/*
 * Holds one driver's marker data: an id, location, action, two image URLs and a distance.
 */
package app.order

import com.obsazo.taxi.rides.core.data.data.Location

data class DriverMarker(
        val id: Long,
        val location: Location,
        val action: MarkerAction,
        val markerUrl: String,
        val darkMarkerUrl: String,
        val distance: Int
)
