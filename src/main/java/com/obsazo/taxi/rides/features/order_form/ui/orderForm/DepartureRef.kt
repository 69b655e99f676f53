/*
 * Singleton property reference that reads the String departure from an OrderFormState.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.PropertyReference1Impl

import app.di.order.OrderFormState

@Suppress("UNCHECKED_CAST") internal
object DepartureRef : PropertyReference1Impl(OrderFormState::class.java, "departure", "getDeparture()Ljava/lang/String;", 0) {
    /**
     * The String is returned as Any?, and a receiver of the wrong type throws.
     */
    override fun get(receiver: Any?): Any? = (receiver as OrderFormState).departure
}
