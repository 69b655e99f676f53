/*
 * Singleton property reference that reads the CharSequence cardText of an OrderFormState as a
 * KProperty1.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.PropertyReference1Impl

import app.di.order.OrderFormState

@Suppress("UNCHECKED_CAST") internal
object CardTextRef : PropertyReference1Impl(OrderFormState::class.java, "cardText", "getCardText()Ljava/lang/CharSequence;", 0) {
    /**
     * The cast requires an OrderFormState receiver, and any other receiver throws.
     */
    override fun get(receiver: Any?): Any? = (receiver as OrderFormState).cardText
}
