package app.order.state

/** A route (an order type's id, name or module) asks for its order type. */
data class RouteSelectionEvent(val route: String) : OrderAction()
