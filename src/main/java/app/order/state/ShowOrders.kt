package app.order.state

/** The passenger asks for the list of orders from the summary card. */
object ShowOrders : OrderAction()
