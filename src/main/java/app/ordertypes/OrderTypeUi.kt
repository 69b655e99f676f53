/*
 * Display model for one order type. The title and icon may be null.
 */
package app.ordertypes

data class OrderTypeUi(
    val id: String,
    val title: String?,
    val iconUrl: IconSource?,
    val hasDescription: Boolean,
    val isNew: Boolean
) {
}
