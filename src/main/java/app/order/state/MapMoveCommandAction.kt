/*
 * Form action moving the map to a location, with zoom reset off by default.
 */
package app.order.state

import com.obsazo.taxi.rides.core.data.data.Location

data class MapMoveCommandAction(val location: Location, val resetZoom: Boolean = false) : FormAction()
