package app.pricing2

import app.payment.PaymentItem

/**
 * The set-price dialog's view state (PriceLandmarkViewModel): the payment methods it offers.
 */
data class PriceLandmarkState(
    val paymentMethods: List<PaymentItem>,
)
