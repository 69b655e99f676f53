/*
 * Form action delivering a near-city destination result: an optional city id, replaced
 * destinations, and draft and autobid flags.
 */
package app.order.state

import app.address.model.Address as OrderAddress

data class DestinationNearCityResultAction(
    val cityId: Int?,
    val updatedDestinations: List<OrderAddress>,
    val isFromDraft: Boolean,
    val isAutobidEnabled: Boolean
) : FormAction()
