/*
 * Observer adapter that calls the handler only when the new value is non-null.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.ui.main

import androidx.lifecycle.Observer

internal class NonNullObserver<T : Any>(
    private val handler: (T) -> Unit
) : Observer<T?> {

    override fun onChanged(value: T?) {
        value?.let(handler)
    }
}
