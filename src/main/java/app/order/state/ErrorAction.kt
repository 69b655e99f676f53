package app.order.state

/** The average price request failed. */
object ErrorAction : OrderAction()
