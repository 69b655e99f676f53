package app.order.state

/** The passenger dismissed the map's error. */
object ErrorDismissedAction : OrderAction()
