package app.order.state

/** The map follows the passenger's location, or stops following it. */
data class FollowSwitchedAction(val isEnabled: Boolean) : OrderAction()
