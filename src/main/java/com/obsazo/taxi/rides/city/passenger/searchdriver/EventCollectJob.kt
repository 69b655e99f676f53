/*
 * Collects the flow while the owner is at least STARTED, restarts collection on each restart,
 * cancels it on stop, and suspends until destruction.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun <T> LifecycleOwner.eventCollectJob(flow: Flow<T>, callback: (T) -> Unit) {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect(EventFlowCollector(callback))
    }
}
