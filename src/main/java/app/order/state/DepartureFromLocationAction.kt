/*
 * Carries a departure address; isSetAveragePrice defaults to false when omitted.
 */
package app.order.state

import app.address.model.Address

data class DepartureFromLocationAction(
    val address: Address,
    val isSetAveragePrice: Boolean = false
) : OrderAction()
