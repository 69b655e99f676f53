/*
 * Singleton property reference reading the String orderButtonText of an OrderFormState, exposed as
 * a KProperty1.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.PropertyReference1Impl

import app.di.order.OrderFormState

@Suppress("UNCHECKED_CAST") internal
object OrderButtonTextRef : PropertyReference1Impl(OrderFormState::class.java, "orderButtonText", "getOrderButtonText()Ljava/lang/String;", 0) {
    /**
     * The receiver must be an OrderFormState, or the cast throws.
     */
    override fun get(receiver: Any?): Any? = (receiver as OrderFormState).orderButtonText
}
