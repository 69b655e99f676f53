package app.order.state

import app.address.model.Address

/** The passenger picked this destination address. */
data class DestinationCityAction(val address: Address) : OrderAction()
