package app.order.state

/** The passenger taps the my-location button. */
object LocationClickAction : OrderAction()
