package app.order.state

/** The passenger tapped the drop-off point on the map. */
object DropoffClickedAction : OrderAction()
