/*
 * Sets the payment text view to the given String on every call, with no visibility check.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import ls.FormBinding

internal class PaymentTextBinder(private val formBinding: FormBinding) : (String) -> Unit {
    override fun invoke(it: String) {
        formBinding.paymentText.text = it
    }
}
