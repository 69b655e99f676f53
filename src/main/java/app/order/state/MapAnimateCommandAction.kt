/*
 * An order action with a target location, an optional zoom reset and an optional duration.
 */
package app.order.state

import com.obsazo.taxi.rides.core.data.data.Location

data class MapAnimateCommandAction(
	val location: Location,
	val resetZoom: Boolean = false,
	val duration: Long? = null,
) : OrderAction()
