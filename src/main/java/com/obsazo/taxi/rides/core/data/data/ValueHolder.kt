package com.obsazo.taxi.rides.core.data.data

/**
 * Wraps a single optional value.
 */
data class ValueHolder<T>(val value: T? = null)
