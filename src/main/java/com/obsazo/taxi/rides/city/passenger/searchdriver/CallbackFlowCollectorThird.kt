/*
 * Adapts a plain callback into a FlowCollector that hands each emitted value straight to it.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import kotlinx.coroutines.flow.FlowCollector

class CallbackFlowCollectorThird<T>(
    private val callback: (T) -> Unit,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        callback(value)
    }
}
