/*
 * Passes every emitted value, together with the stored callback, to
 * StartedLifecycleLauncherBlock.dispatch.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import kotlinx.coroutines.flow.FlowCollector

class ForwardingCallbackCollectorD(
    private val callback: (Any?) -> Unit,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        StartedLifecycleLauncherBlock.dispatch(callback, value)
    }
}
