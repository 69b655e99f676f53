/*
 * Singleton property reference that reads the Boolean isPeakTime from an OrderFormState.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.PropertyReference1Impl

import app.di.order.OrderFormState

@Suppress("UNCHECKED_CAST") internal
object PeakTimeRef : PropertyReference1Impl(OrderFormState::class.java, "isPeakTime", "isPeakTime()Z", 0) {
    /**
     * A receiver that is not an OrderFormState throws on the cast.
     */
    override fun get(receiver: Any?): Any? = (receiver as OrderFormState).isPeakTime
}
