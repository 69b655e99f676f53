/*
 * Collects a flow and hands each value, in emission order, to a plain callback through two suspend
 * hops that add no logic of their own.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import kotlinx.coroutines.flow.Flow

object CollectFlowContinuation {
    suspend fun collect(flow: Flow<Any?>, callback: (Any?) -> Unit) {
        // Collection does not resume until the callback returns.
        flow.collect { value -> dispatchCallback(callback, value) }
    }

    private suspend fun <T> invokeCallback(callback: (T) -> Unit, value: T) {
        callback(value)
    }

    suspend fun <T> dispatchCallback(callback: (T) -> Unit, value: T) {
        invokeCallback(callback, value)
    }
}
