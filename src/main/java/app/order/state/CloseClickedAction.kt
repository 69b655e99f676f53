package app.order.state

/** The passenger closed the map's order card. */
object CloseClickedAction : OrderAction()
