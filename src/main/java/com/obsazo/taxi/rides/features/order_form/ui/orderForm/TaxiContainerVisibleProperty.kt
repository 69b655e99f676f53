/*
 * Property reference to OrderFormState.isTaxiContainerVisible; get casts the receiver, so passing
 * anything other than the state throws.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.PropertyReference1Impl
import app.di.order.OrderFormState

internal object TaxiContainerVisibleProperty : PropertyReference1Impl(
    OrderFormState::class.java, "isTaxiContainerVisible", "isTaxiContainerVisible()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as OrderFormState).isTaxiContainerVisible
}
