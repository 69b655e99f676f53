/*
 * Passes each flow value to block, collecting only while the owner's lifecycle is at least
 * STARTED.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend inline fun <T> LifecycleOwner.collectWhileStartedThird(
    flow: Flow<T>,
    crossinline block: (T) -> Unit
) {
    // Going below STARTED cancels collection and the next start restarts it from the beginning;
    // the call returns once the lifecycle is destroyed.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect { value -> block(value) }
    }
}
