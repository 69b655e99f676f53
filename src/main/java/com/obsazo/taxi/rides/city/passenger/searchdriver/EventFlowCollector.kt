/*
 * Forwards each emitted value straight to the callback, with no filtering or buffering.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import kotlinx.coroutines.flow.FlowCollector

class EventFlowCollector<T>(
    private val callback: (T) -> Unit,
) : FlowCollector<T> {

    override suspend fun emit(value: T) = callback(value)
}
