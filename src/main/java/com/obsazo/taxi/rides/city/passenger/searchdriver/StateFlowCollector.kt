package com.obsazo.taxi.rides.city.passenger.searchdriver

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each collected value to the callback.
 */
class StateFlowCollector<T>(
    private val callback: (T) -> Unit,
) : FlowCollector<T> {

    /**
     * An exception from callback propagates out of collect.
     */
    override suspend fun emit(value: T) = callback(value)
}
