package app.order.state

/** Moves the map back to the passenger's location. */
object RequestMapMoveAction : OrderAction()
