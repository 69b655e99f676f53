/*
 * Describes one marker placed at a location, with label, time text and action.
 */
package app.blop

import app.order.MarkerAction
import com.obsazo.taxi.rides.core.data.data.Location

data class BlopMarker(val id: Long, val text: String, val location: Location, val self: Boolean, val timeText: String, val action: MarkerAction)
