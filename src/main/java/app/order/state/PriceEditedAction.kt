package app.order.state

/** The passenger edited the price; the average price is asked for again. */
object PriceEditedAction : OrderAction()
