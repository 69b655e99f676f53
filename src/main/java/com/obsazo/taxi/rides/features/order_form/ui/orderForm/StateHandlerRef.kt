/*
 * Function object that forwards each OrderFormState to the held FormFragment's handleState, so
 * state updates reach the fragment.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import app.di.order.OrderFormState

internal class StateHandlerRef(private val receiver: FormFragment) : (OrderFormState) -> Unit {
    override fun invoke(p0: OrderFormState) {
        receiver.handleState(p0)
    }
}
