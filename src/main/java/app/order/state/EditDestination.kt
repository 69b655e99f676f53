package app.order.state

/** The passenger taps the destination field of the order card. */
object EditDestination : OrderAction()
