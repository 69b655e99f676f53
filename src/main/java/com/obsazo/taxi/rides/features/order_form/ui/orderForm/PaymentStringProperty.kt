/*
 * Property reference to OrderFormState.paymentString; get casts its receiver to the state and
 * returns the String as Any.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.PropertyReference1Impl
import app.di.order.OrderFormState

internal object PaymentStringProperty : PropertyReference1Impl(
    OrderFormState::class.java, "paymentString", "getPaymentString()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as OrderFormState).paymentString
}
