package com.obsazo.taxi.rides.core.common.mvvm

import androidx.lifecycle.MutableLiveData

/**
 * setValue must be called on the main thread. From other threads postValue is needed.
 */
fun <T> MutableLiveData<T>.setLiveDataValue(value: T) {
    this.setValue(value)
}

/**
 * The current value; throws when none has been set yet.
 */
fun <T> MutableLiveData<T>.requireValue(): T = requireNotNull(value)

/** Sets the value, as an observer's onNext (call it on the main thread). */
fun <T> MutableLiveData<T>.onNext(value: T) {
    this.setValue(value)
}
