package app.order.state

/** The passenger tapped cancel on the map's order card. */
object CancelClickedAction : OrderAction()
