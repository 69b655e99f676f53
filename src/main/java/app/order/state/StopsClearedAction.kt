package app.order.state

/** The route's stops were cleared from the map. */
object StopsClearedAction : OrderAction()
