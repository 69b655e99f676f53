/*
 * Function object that forwards each ViewCommand to the held FormFragment's handleCommand, keeping
 * a strong reference to that fragment.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

internal class CommandHandlerRef(private val receiver: FormFragment) : (ViewCommand) -> Unit {
    override fun invoke(p0: ViewCommand) {
        receiver.handleCommand(p0)
    }
}
