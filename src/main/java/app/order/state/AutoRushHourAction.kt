package app.order.state

/** The result of the rush-hour check for the current route. */
data class AutoRushHourAction(val isRushHour: Boolean) : OrderAction()
