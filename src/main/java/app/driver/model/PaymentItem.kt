/*
 * Describes one payment entry. Only id, description, iconUrl and isSelected must be supplied;
 * every other field has a default, mostly null.
 */
package app.driver.model

data class PaymentItem(
    val id: Int,
    val uuid: String? = null,
    val description: String,
    val descriptionShort: String = "",
    val iconUrl: String?,
    val iconDarkUrl: String? = null,
    val isSelected: Boolean,
    val isValid: Boolean = true,
    val contentDescription: String? = null,
    val type: PaymentItemType = PaymentItemType.UNKNOWN,
    val info: String? = null,
    val method: PaymentMethod? = null,
    val provider: String? = null,
    val isEnabled: Boolean? = true,
    val footnote: String? = null,
    val number: String? = null,
    val isEditMode: Boolean = false,
    val expireDate: String? = null
) {
    /**
     * When not supplied, type falls back to UNKNOWN, and it is set independently of the nullable
     * method field.
     */
    enum class PaymentItemType {
        CASH, ONLINE_TRANSFER, CARD_ONLINE, UNKNOWN
    }
}
