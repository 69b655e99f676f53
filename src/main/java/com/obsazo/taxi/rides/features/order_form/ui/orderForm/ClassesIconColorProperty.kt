/*
 * Property reference to OrderFormState.classesIconColorResId; get casts the receiver to the state
 * and returns the Int boxed as Any.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.PropertyReference1Impl
import app.di.order.OrderFormState

internal object ClassesIconColorProperty : PropertyReference1Impl(
    OrderFormState::class.java, "classesIconColorResId", "getClassesIconColorResId()I", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as OrderFormState).classesIconColorResId
}
