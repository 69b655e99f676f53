package app.order.state

/** Asks for the destination's city (the square banner's action). */
object CityDestinationAction : OrderAction()
