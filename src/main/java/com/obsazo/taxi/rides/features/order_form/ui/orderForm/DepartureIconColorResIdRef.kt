package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.PropertyReference1Impl

import app.di.order.OrderFormState

@Suppress("UNCHECKED_CAST") internal
/**
 * Singleton property reference reading the Int departureIconColorResId of an OrderFormState as a
 * KProperty1.
 */
object DepartureIconColorResIdRef : PropertyReference1Impl(OrderFormState::class.java, "departureIconColorResId", "getDepartureIconColorResId()I", 0) {
    /**
     * The receiver must be an OrderFormState; any other receiver throws on the cast.
     */
    override fun get(receiver: Any?): Any? = (receiver as OrderFormState).departureIconColorResId
}
