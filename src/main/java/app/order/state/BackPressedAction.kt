package app.order.state

/** The passenger pressed back on the order form. */
object BackPressedAction : OrderAction()
