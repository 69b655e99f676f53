/*
 * Singleton property reference for the Boolean isAutoAcceptBidIconVisible of an OrderFormState,
 * exposed as a KProperty1.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.PropertyReference1Impl

import app.di.order.OrderFormState

@Suppress("UNCHECKED_CAST") internal
object AutoAcceptBidIconVisibleRef : PropertyReference1Impl(OrderFormState::class.java, "isAutoAcceptBidIconVisible", "isAutoAcceptBidIconVisible()Z", 0) {
    /**
     * The Boolean comes back boxed as Any?, and a non-OrderFormState receiver throws on the cast.
     */
    override fun get(receiver: Any?): Any? = (receiver as OrderFormState).isAutoAcceptBidIconVisible
}
