/*
 * Form action carrying a departure address; when its flag is true, RideActionBinder starts an
 * average price request.
 */
package app.order.state

import app.address.model.Address

data class DepartureAction(
    val address: Address,
    val isSetAveragePrice: Boolean = false
) : FormAction() {

    override fun toString() = "DepartureAction(address=$address, setAveragePrice=$isSetAveragePrice)"
}
