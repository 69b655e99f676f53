package app.order.state

/** The passenger taps the route button. */
object RouteClickAction : OrderAction()
