/*
 * Collects the flow into the callback while the owner is at least STARTED. Collection is cancelled
 * on stop and restarts from scratch on each start.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun repeatOnStarted(owner: LifecycleOwner, flow: Flow<*>, callback: (Any?) -> Unit) {
    owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        CollectFlowContinuation.collect(flow as Flow<Any?>, callback)
    }
}
