/*
 * Holds one order type's payment methods, wishes and limits, plus helpers that find the selected
 * payment method.
 */
package order.type

import app.order.Wish
import app.payment.PaymentItem

data class OrderTypeInfo(
    val paymentMethods: List<PaymentItem>,
    val wishes: List<Wish>?,
    val isFallbackTriggered: Boolean = false,
    val isDiscountOrder: Boolean = false,
    val maxEta: Int,
    val minDriverRating: Double
) {
    fun findFirstSelected(): PaymentItem? {
        return paymentMethods.find { it.isSelected }
    }

    fun getSelectedPaymentLabel(): String? {
        // Returns null when no item is selected or the selected item has no method.
        return findFirstSelected()?.method?.let { paymentMethod ->
            paymentMethod.toString()
        }
    }
}
