package app.order.state

/** The passenger tapped the ride card's start. */
object RideStartAction : OrderAction()
