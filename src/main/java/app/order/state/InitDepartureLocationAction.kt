package app.order.state

/** The form opens with no departure: it asks for the passenger's location (or moves the map to the departure it has). */
object InitDepartureLocationAction : OrderAction()
