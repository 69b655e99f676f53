package app.order.state

import app.address.model.Address

/** The passenger picks an address from the summary card; it joins the order's stops. */
data class SelectOrderAction(val address: Address) : OrderAction()
