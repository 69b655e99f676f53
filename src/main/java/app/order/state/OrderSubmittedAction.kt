package app.order.state

/** The map submitted the order (the markers' streams are renewed first). */
object OrderSubmittedAction : OrderAction()
