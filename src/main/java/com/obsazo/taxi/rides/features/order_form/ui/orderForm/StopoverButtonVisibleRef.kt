/*
 * Singleton property reference that reads the Boolean isStopoverButtonVisible from an
 * OrderFormState.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.PropertyReference1Impl

import app.di.order.OrderFormState

@Suppress("UNCHECKED_CAST") internal
object StopoverButtonVisibleRef : PropertyReference1Impl(OrderFormState::class.java, "isStopoverButtonVisible", "isStopoverButtonVisible()Z", 0) {
    /**
     * The value is boxed to Any?, and a receiver that is not an OrderFormState fails the cast.
     */
    override fun get(receiver: Any?): Any? = (receiver as OrderFormState).isStopoverButtonVisible
}
