package app.order.state

import app.map.state.AddressState

/** The landing point picker's state: the pin's address with its landing points, or empty. */
data class AddressStateAction(val state: AddressState) : OrderAction()
