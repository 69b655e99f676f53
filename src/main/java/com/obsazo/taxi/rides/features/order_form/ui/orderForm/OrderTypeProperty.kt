/*
 * Property reference to OrderFormState.orderType, whose signature names OrderTypeUi as the result;
 * get casts its receiver to the state and returns it.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.PropertyReference1Impl
import app.di.order.OrderFormState

internal object OrderTypeProperty : PropertyReference1Impl(
    OrderFormState::class.java,
    "orderType",
    "getOrderType()Lcom/obsazo/taxi/rides/feature/order_types/model/OrderTypeUi;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as OrderFormState).orderType
}
