/*
 * Adapts a plain callback into a FlowCollector, calling it once per emitted value.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import kotlinx.coroutines.flow.FlowCollector

class CallbackFlowCollector<T>(
    private val callback: (T) -> Unit,
) : FlowCollector<T> {

    override suspend fun emit(value: T) = callback(value)
}
