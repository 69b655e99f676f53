/*
 * Singleton property reference that reads the Boolean isPriceRecommended of an OrderFormState as a
 * KProperty1.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.PropertyReference1Impl

import app.di.order.OrderFormState

@Suppress("UNCHECKED_CAST") internal
object PriceRecommendedRef : PropertyReference1Impl(OrderFormState::class.java, "isPriceRecommended", "isPriceRecommended()Z", 0) {
    /**
     * The value is boxed to Any?, and any other receiver throws.
     */
    override fun get(receiver: Any?): Any? = (receiver as OrderFormState).isPriceRecommended
}
