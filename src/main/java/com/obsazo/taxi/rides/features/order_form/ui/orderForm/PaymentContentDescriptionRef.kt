/*
 * Singleton property reference for the String paymentContentDescription of an OrderFormState,
 * named by its getter signature.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.PropertyReference1Impl

import app.di.order.OrderFormState

@Suppress("UNCHECKED_CAST") internal
object PaymentContentDescriptionRef : PropertyReference1Impl(OrderFormState::class.java, "paymentContentDescription", "getPaymentContentDescription()Ljava/lang/String;", 0) {
    /**
     * The String is returned as Any?, and any other receiver type fails the cast.
     */
    override fun get(receiver: Any?): Any? = (receiver as OrderFormState).paymentContentDescription
}
