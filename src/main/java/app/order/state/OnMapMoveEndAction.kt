/*
 * An order action carrying the map centre location and the byHuman flag.
 */
package app.order.state

import com.obsazo.taxi.rides.core.data.data.Location

data class OnMapMoveEndAction(val byHuman: Boolean, val mapCenterLocation: Location) : OrderAction()
