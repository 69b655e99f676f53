/*
 * Property reference to OrderFormState.orderTypeList, typed as java.util.List in its signature;
 * get casts the receiver and returns the list.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.PropertyReference1Impl
import app.di.order.OrderFormState

internal object OrderTypeListProperty : PropertyReference1Impl(
    OrderFormState::class.java, "orderTypeList", "getOrderTypeList()Ljava/util/List;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as OrderFormState).orderTypeList
}
