/*
 * Order action pairing an Address with an isFixedLandingPointPreselected flag.
 */
package app.order.state

import app.address.model.Address

data class SelectDepartureAction(
    val address: Address,
    val isFixedLandingPointPreselected: Boolean
) : OrderAction()
