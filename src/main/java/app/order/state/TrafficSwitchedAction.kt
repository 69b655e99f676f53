package app.order.state

/** The map's traffic layer was switched on or off. */
data class TrafficSwitchedAction(val isEnabled: Boolean) : OrderAction()
