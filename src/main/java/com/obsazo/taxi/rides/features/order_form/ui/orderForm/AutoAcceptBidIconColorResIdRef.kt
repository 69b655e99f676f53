/*
 * Singleton property reference that reads the Int autoAcceptBidIconColorResId of an OrderFormState
 * and can be passed wherever a KProperty1 is expected.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.PropertyReference1Impl

import app.di.order.OrderFormState

@Suppress("UNCHECKED_CAST") internal
object AutoAcceptBidIconColorResIdRef : PropertyReference1Impl(OrderFormState::class.java, "autoAcceptBidIconColorResId", "getAutoAcceptBidIconColorResId()I", 0) {
    /**
     * Any receiver that is not an OrderFormState fails the cast and throws.
     */
    override fun get(receiver: Any?): Any? = (receiver as OrderFormState).autoAcceptBidIconColorResId
}
