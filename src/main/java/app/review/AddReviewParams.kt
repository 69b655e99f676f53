/*
 * Values for adding a review of a driver for an order.
 */
package app.review

data class AddReviewParams(
    val rating: Int,
    val text: String?,
    val tags: List<*>,
    val orderId: Long,
    val driverId: Long,
    val type: String?
)
