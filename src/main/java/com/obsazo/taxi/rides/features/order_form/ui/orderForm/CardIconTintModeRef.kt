/*
 * Singleton property reference reading the PorterDuff.Mode held in cardIconTintMode of an
 * OrderFormState.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.PropertyReference1Impl

import app.di.order.OrderFormState

@Suppress("UNCHECKED_CAST") internal
object CardIconTintModeRef : PropertyReference1Impl(OrderFormState::class.java, "cardIconTintMode", "getCardIconTintMode()Landroid/graphics/PorterDuff\$Mode;", 0) {
    /**
     * The mode is returned as Any?, so callers cast it back to PorterDuff.Mode themselves.
     */
    override fun get(receiver: Any?): Any? = (receiver as OrderFormState).cardIconTintMode
}
