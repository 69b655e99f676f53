package app.order.state

import app.address.model.Address

/** The route's destinations become this one address. */
data class SetDestinationAction(val destination: Address) : OrderAction()
