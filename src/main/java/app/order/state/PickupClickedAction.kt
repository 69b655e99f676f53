package app.order.state

/** The passenger tapped the pickup point on the map. */
object PickupClickedAction : OrderAction()
