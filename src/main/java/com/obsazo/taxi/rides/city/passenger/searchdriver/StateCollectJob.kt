/*
 * Feeds each value to the callback only while the owner is STARTED, restarting collection from
 * scratch after every stop and start.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun <T> LifecycleOwner.stateCollectJob(flow: Flow<T>, callback: (T) -> Unit) {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect(StateFlowCollector(callback))
    }
}
