/*
 * Singleton property reference reading the Int selectedOptionsCount of an OrderFormState, named by
 * getSelectedOptionsCount()I.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.PropertyReference1Impl

import app.di.order.OrderFormState

@Suppress("UNCHECKED_CAST") internal
object SelectedOptionsCountRef : PropertyReference1Impl(OrderFormState::class.java, "selectedOptionsCount", "getSelectedOptionsCount()I", 0) {
    /**
     * The receiver is cast without a check, so a receiver of the wrong type throws.
     */
    override fun get(receiver: Any?): Any? = (receiver as OrderFormState).selectedOptionsCount
}
