/*
 * Collects the flow through ForwardingCallbackCollectorC, which calls back into forwardValue, so
 * each value reaches the callback unchanged.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import kotlinx.coroutines.flow.Flow

class StartedLifecycleCollectorActionC(
    private val flow: Flow<Any?>,
    private val function: (Any?) -> Unit,
) {
    suspend fun invokeSuspend() {
        flow.collect(ForwardingCallbackCollectorC(function))
    }

    companion object {
        @JvmStatic
        fun forwardValue(function: (Any?) -> Unit, value: Any?): Unit = applyCallback(function, value)

        private fun applyCallback(function: (Any?) -> Unit, value: Any?): Unit = function(value)
    }
}
