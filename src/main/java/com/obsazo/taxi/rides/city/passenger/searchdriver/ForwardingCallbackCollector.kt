/*
 * Hands every emitted value, unchanged, to the stored callback through
 * StartedLifecycleCollectorActionB.forwardValue.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import kotlinx.coroutines.flow.FlowCollector

class ForwardingCallbackCollector(
    private val callback: (Any?) -> Unit,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        StartedLifecycleCollectorActionB.forwardValue(callback, value)
    }
}
