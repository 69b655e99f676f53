/*
 * Collects a flow only while the owner is at least STARTED, passing each value to action; the call
 * suspends until the lifecycle is destroyed.
 */
package com.obsazo.taxi.rides.feature.camera.ui.camera

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend inline fun <T> LifecycleOwner.collectWhileStartedR(
    flow: Flow<T>,
    crossinline action: (T) -> Unit,
) {
    // Collection is cancelled on stop and restarts from scratch on the next start.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect { value -> action(value) }
    }
}
