/*
 * Singleton property reference reading cardIconResId from an OrderFormState, with the getter
 * signature giving a boxed Integer result.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.PropertyReference1Impl

import app.di.order.OrderFormState

@Suppress("UNCHECKED_CAST") internal
object CardIconResIdRef : PropertyReference1Impl(OrderFormState::class.java, "cardIconResId", "getCardIconResId()Ljava/lang/Integer;", 0) {
    /**
     * The receiver is cast without a check, so a wrong type throws.
     */
    override fun get(receiver: Any?): Any? = (receiver as OrderFormState).cardIconResId
}
