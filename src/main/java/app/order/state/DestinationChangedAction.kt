/*
 * Carries the updated destination list plus three flags, each defaulting to false.
 */
package app.order.state

import app.address.model.Address

data class DestinationChangedAction(
    val updatedDestinations: List<Address>, val isFromDraft: Boolean = false,
    val isSetAveragePrice: Boolean = false, val isAutobidEnabled: Boolean = false
) : OrderAction()
