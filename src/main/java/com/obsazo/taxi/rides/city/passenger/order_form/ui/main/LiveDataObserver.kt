/*
 * Observer that passes only non-null values to the handler and silently drops nulls.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.ui.main

import androidx.lifecycle.Observer

internal class LiveDataObserver<T : Any>(
    private val handler: (T) -> Unit
) : Observer<T?> {

    override fun onChanged(value: T?) {
        value?.let(handler)
    }
}
