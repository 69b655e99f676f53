package com.obsazo.taxi.rides.city.passenger.searchdriver

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/** Passes every value of the flow to the consumer while the owner is at least STARTED. */
suspend fun <T : Any?> StartedCollectorJobAlt(owner: LifecycleOwner, flow: Flow<T>, consumer: (T) -> Unit) {
    // Each return to STARTED collects the flow anew, so cold flows replay; this returns only once
    // DESTROYED.
    owner.lifecycle.repeatOnLifecycle(
        state = Lifecycle.State.STARTED,
        block = {
            flow.collect(consumer)
        }
    )
}
