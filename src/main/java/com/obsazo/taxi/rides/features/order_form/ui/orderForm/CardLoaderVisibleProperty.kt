/*
 * Wraps OrderFormState.isCardLoaderVisible as a property reference whose get casts its receiver,
 * so passing anything other than the state throws.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import kotlin.jvm.internal.PropertyReference1Impl
import app.di.order.OrderFormState

internal object CardLoaderVisibleProperty : PropertyReference1Impl(
    OrderFormState::class.java, "isCardLoaderVisible", "isCardLoaderVisible()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as OrderFormState).isCardLoaderVisible
}
