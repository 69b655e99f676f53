/*
 * Singleton property reference for the String currencySymbol of an OrderFormState, named by
 * getCurrencySymbol() returning String.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.PropertyReference1Impl

import app.di.order.OrderFormState

@Suppress("UNCHECKED_CAST") internal
object CurrencySymbolRef : PropertyReference1Impl(OrderFormState::class.java, "currencySymbol", "getCurrencySymbol()Ljava/lang/String;", 0) {
    /**
     * A receiver that is not an OrderFormState throws on the cast.
     */
    override fun get(receiver: Any?): Any? = (receiver as OrderFormState).currencySymbol
}
