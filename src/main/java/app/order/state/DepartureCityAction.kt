package app.order.state

import app.address.model.Address

/** The passenger picked this pickup address. */
data class DepartureCityAction(val address: Address) : OrderAction()
