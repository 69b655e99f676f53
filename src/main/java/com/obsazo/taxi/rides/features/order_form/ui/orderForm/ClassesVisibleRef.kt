/*
 * Singleton property reference reading the Boolean isClassesVisible of an OrderFormState, usable
 * as a KProperty1.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.PropertyReference1Impl

import app.di.order.OrderFormState

@Suppress("UNCHECKED_CAST") internal
object ClassesVisibleRef : PropertyReference1Impl(OrderFormState::class.java, "isClassesVisible", "isClassesVisible()Z", 0) {
    /**
     * The receiver must be an OrderFormState or the cast throws.
     */
    override fun get(receiver: Any?): Any? = (receiver as OrderFormState).isClassesVisible
}
