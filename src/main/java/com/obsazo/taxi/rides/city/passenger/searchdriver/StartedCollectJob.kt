/*
 * Runs the collection in a fresh coroutine each time the owner reaches STARTED and cancels it on
 * stop, returning only after destruction.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun <T> LifecycleOwner.startedCollectJob(flow: Flow<T>, callback: (T) -> Unit) {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect(CallbackFlowCollector(callback))
    }
}
