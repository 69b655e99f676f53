/*
 * Hands every emitted value, unchanged, to the stored callback through
 * StartedLifecycleCollectorActionC.forwardValue.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import kotlinx.coroutines.flow.FlowCollector

class ForwardingCallbackCollectorC(
    private val callback: (Any?) -> Unit,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        StartedLifecycleCollectorActionC.forwardValue(callback, value)
    }
}
