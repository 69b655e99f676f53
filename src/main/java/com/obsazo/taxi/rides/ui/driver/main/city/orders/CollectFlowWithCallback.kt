/*
 * Works like CollectFlowContinuation but accepts Flow<*> directly, so callers need no cast, and
 * every value reaches the callback typed as Any?.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import kotlinx.coroutines.flow.Flow

object CollectFlowWithCallback {
    suspend fun collect(flow: Flow<*>, callback: (Any?) -> Unit) {
        flow.collect { value -> dispatchCallback(callback, value) }
    }

    private suspend fun invokeCallback(callback: (Any?) -> Unit, value: Any?) {
        callback(value)
    }

    suspend fun dispatchCallback(callback: (Any?) -> Unit, value: Any?) {
        invokeCallback(callback, value)
    }
}
