/*
 * Forwards each non-null observed value to the handler and ignores null updates.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.ui.main

import androidx.lifecycle.Observer

internal class NonNullCallbackObserver<T : Any>(
    private val handler: (T) -> Unit
) : Observer<T?> {

    override fun onChanged(value: T?) {
        value?.let(handler)
    }
}
