package com.obsazo.taxi.rides.core.common.mvvm

import androidx.lifecycle.LiveData

/**
 * The current value; throws IllegalArgumentException while none has been set.
 */
fun <T> LiveData<T>.requireValue(): T = requireNotNull(value)
