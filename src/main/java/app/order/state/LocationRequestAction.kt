package app.order.state

/** Asks for the passenger's location to put the departure there. */
object LocationRequestAction : OrderAction()
