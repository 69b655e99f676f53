package app.order.state

/** Asks to draw the route over the whole trip (the route overview). */
object RouteToggleAction : OrderAction()
