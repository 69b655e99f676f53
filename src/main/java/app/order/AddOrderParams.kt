/*
 * Bundles the fields of an add-order request, including coordinates, prices and flag-like values,
 * with one untyped map for extra parameters.
 */
package app.order

/**
 * Every field except additionalParams is a String, so callers format numbers and flags before
 * building it; additionalParams is Map<*, *>, so its key and value types go unchecked.
 */
internal data class AddOrderParams(
    val type: String,
    val from: String,
    val fromLatitude: String,
    val fromLongitude: String,
    val to: String,
    val toLatitude: String,
    val toLongitude: String,
    val description: String,
    val price: String,
    val route: String,
    val carType: String,
    val deviceId: String,
    val recipientPhone: String,
    val orderTypeId: String,
    val paymentInfo: String,
    val childSeat: String,
    val bidAutoAccept: String,
    val entrance: String,
    val priceHighrate: String,
    val doorToDoor: String,
    val orderTypeClassesIds: String,
    val wishes: String,
    val wishesComment: String,
    val cost: String,
    val discountedPrice: String,
    val additionalParams: Map<*, *>
)
