/*
 * Property reference to OrderFormState.isClassesVisible, the same flag both classes icon binders
 * check; get casts its receiver to the state.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.PropertyReference1Impl
import app.di.order.OrderFormState

internal object ClassesVisibleProperty2 : PropertyReference1Impl(
    OrderFormState::class.java, "isClassesVisible", "isClassesVisible()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as OrderFormState).isClassesVisible
}
