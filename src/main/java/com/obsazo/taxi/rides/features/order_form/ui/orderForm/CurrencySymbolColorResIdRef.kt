/*
 * Singleton property reference reading the Int currencySymbolColorResId of an OrderFormState,
 * exposed as a KProperty1.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.PropertyReference1Impl

import app.di.order.OrderFormState

@Suppress("UNCHECKED_CAST") internal
object CurrencySymbolColorResIdRef : PropertyReference1Impl(OrderFormState::class.java, "currencySymbolColorResId", "getCurrencySymbolColorResId()I", 0) {
    /**
     * The receiver is cast without a check, so any other type throws.
     */
    override fun get(receiver: Any?): Any? = (receiver as OrderFormState).currencySymbolColorResId
}
