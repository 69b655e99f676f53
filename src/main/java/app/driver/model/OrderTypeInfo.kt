/*
 * Holds payment methods and optional wishes; if omitted, both flags default to false and both
 * numeric limits default to 0.0.
 */
package app.driver.model

data class OrderTypeInfo(
    val paymentMethods: List<PaymentItem>,
    val wishes: List<Wish>?,
    val isFallbackTriggered: Boolean = false,
    val isDiscountOrder: Boolean = false,
    val maxEta: Double = 0.0,
    val minDriverRating: Double = 0.0,
)
