/*
 * Singleton property reference reading the Int destinationIconColorResId of an OrderFormState,
 * exposed as a KProperty1.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.PropertyReference1Impl

import app.di.order.OrderFormState

@Suppress("UNCHECKED_CAST") internal
object DestinationIconColorResIdRef : PropertyReference1Impl(OrderFormState::class.java, "destinationIconColorResId", "getDestinationIconColorResId()I", 0) {
    /**
     * The receiver is cast without a check, so any other type throws.
     */
    override fun get(receiver: Any?): Any? = (receiver as OrderFormState).destinationIconColorResId
}
