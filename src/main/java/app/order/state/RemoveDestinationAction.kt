package app.order.state

/** The passenger removes the destination at this index. */
data class RemoveDestinationAction(val index: Int) : OrderAction()
