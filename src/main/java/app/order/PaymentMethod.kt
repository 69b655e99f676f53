package app.order

/**
 * A payment method of the passenger's city (PaymentInfoData as the form keeps it): its id, the method
 * ("cash", "card", ...), the provider and the texts shown for it.
 */
data class PaymentMethod(
    val id: Int,
    val method: String,
    val provider: String,
    val description: String?,
    val descriptionShort: String?,
    val iconUrl: String?,
) {
    /** A method without a name stands for none chosen. */
    fun isNotEmpty(): Boolean = method.isNotEmpty()
}
