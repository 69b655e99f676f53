/*
 * Hands each flow value to block, collecting only while the owner's lifecycle is at least STARTED.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend inline fun <T> LifecycleOwner.collectWhileStartedSecond(
    flow: Flow<T>,
    crossinline block: (T) -> Unit
) {
    // Stopping cancels the running collection and restarting begins it again from the flow's
    // start; this suspends until the lifecycle is destroyed.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect { value -> block(value) }
    }
}
