package com.obsazo.taxi.rides.city.passenger.searchdriver

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/** Passes every value of the flow to the consumer while the owner is at least STARTED. */
suspend fun <T : Any?> StartedCollectorJob(owner: LifecycleOwner, flow: Flow<T>, consumer: (T) -> Unit) {
    // Collection is cancelled below STARTED and restarts from scratch on each return; this call
    // suspends until DESTROYED.
    owner.lifecycle.repeatOnLifecycle(
        state = Lifecycle.State.STARTED,
        block = {
            flow.collect(consumer)
        }
    )
}
