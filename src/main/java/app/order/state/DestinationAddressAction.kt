package app.order.state

/** The destination's address text was set. */
data class DestinationAddressAction(val address: String?) : OrderAction()
