package app.order.state

/** Asks for the classes panel of the selected order type. */
object RouteRequestAction : OrderAction()
