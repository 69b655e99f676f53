/*
 * Singleton property reference that reads the Boolean hasEntrance of an OrderFormState as a
 * KProperty1.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.PropertyReference1Impl

import app.di.order.OrderFormState

@Suppress("UNCHECKED_CAST") internal
object HasEntranceRef : PropertyReference1Impl(OrderFormState::class.java, "hasEntrance", "getHasEntrance()Z", 0) {
    /**
     * The value is boxed to Any?, and a receiver of the wrong type throws.
     */
    override fun get(receiver: Any?): Any? = (receiver as OrderFormState).hasEntrance
}
