package app.order.state

/** The passenger taps the pickup field of the order card. */
object EditPickup : OrderAction()
