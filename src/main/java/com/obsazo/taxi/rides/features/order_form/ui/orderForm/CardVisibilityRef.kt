/*
 * Singleton property reference for the Int cardVisibility of an OrderFormState, named by the
 * getter signature getCardVisibility()I.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.PropertyReference1Impl

import app.di.order.OrderFormState

@Suppress("UNCHECKED_CAST") internal
object CardVisibilityRef : PropertyReference1Impl(OrderFormState::class.java, "cardVisibility", "getCardVisibility()I", 0) {
    /**
     * The Int is boxed on return because get is declared to give Any?.
     */
    override fun get(receiver: Any?): Any? = (receiver as OrderFormState).cardVisibility
}
