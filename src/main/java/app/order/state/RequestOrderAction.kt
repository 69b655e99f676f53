package app.order.state

/** Asks to repeat a saved ride as an order. */
object RequestOrderAction : OrderAction()
