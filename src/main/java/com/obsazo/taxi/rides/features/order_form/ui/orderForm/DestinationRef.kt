/*
 * Singleton property reference that reads the String destination from an OrderFormState.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.PropertyReference1Impl

import app.di.order.OrderFormState

@Suppress("UNCHECKED_CAST") internal
object DestinationRef : PropertyReference1Impl(OrderFormState::class.java, "destination", "getDestination()Ljava/lang/String;", 0) {
    /**
     * A receiver that is not an OrderFormState fails the cast and throws.
     */
    override fun get(receiver: Any?): Any? = (receiver as OrderFormState).destination
}
