package app.order.state

import com.obsazo.taxi.rides.core.data.data.Location

/** Moves the map to the location (the departure the form has). */
data class MoveMapToLocationAction(val location: Location) : OrderAction()
