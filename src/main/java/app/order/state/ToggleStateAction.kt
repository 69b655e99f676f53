package app.order.state

/** The route overview is switched on or off. */
object ToggleStateAction : OrderAction()
