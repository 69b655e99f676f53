/*
 * Collects a user's status flags, sorting settings, radius and OrderGroup items in one value.
 */
package app.driver.model

/**
 * filterId, maxBidsCount and activeBidsCount are nullable, so they can be null instead of a
 * number.
 */
data class GetLastOrders(
    val userId: String,
    val isPaid: Boolean,
    val status: String,
    val isGeoEnabled: Boolean,
    val isNotifyCity: Boolean,
    val isNotifyTruck: Boolean,
    val sortingMode: String,
    val orderRadius: Int,
    val isNotifyAutoBid: Boolean,
    val filterId: Int?,
    val items: List<OrderGroup>,
    val maxBidsCount: Int?,
    val activeBidsCount: Int?
)
