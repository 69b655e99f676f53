/*
 * Collects a flow and passes each value to a callback in arrival order.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import kotlinx.coroutines.flow.Flow

class StartedLifecycleCollectorAction(
    private val flow: Flow<Any?>,
    private val function: (Any?) -> Unit,
) {
    suspend fun invokeSuspend() {
        // The suspending collect returns only when the flow completes; an exception from the
        // callback stops collection and is rethrown here.
        flow.collect { state ->
            forwardValue(function, state)
        }
    }

    companion object {
        /**
         * Both helpers only call the callback; they add no filtering or transformation.
         */
        private fun forwardValue(function: (Any?) -> Unit, value: Any?): Unit = run {
            applyCallback(function, value)
        }

        private fun applyCallback(function: (Any?) -> Unit, value: Any?): Unit = run {
            function(value)
        }
    }
}
