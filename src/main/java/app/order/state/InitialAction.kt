package app.order.state

/** The average price request started: the form shows the price as loading. */
object InitialAction : OrderAction()
