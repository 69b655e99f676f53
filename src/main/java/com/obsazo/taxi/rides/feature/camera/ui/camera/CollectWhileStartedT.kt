/*
 * Runs action on each value of flow while the owner is STARTED, and suspends the caller until the
 * lifecycle is destroyed.
 */
package com.obsazo.taxi.rides.feature.camera.ui.camera

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend inline fun <T> LifecycleOwner.collectWhileStartedT(
    flow: Flow<T>,
    crossinline action: (T) -> Unit,
) {
    // Stopping cancels collection, and restarting re-collects flow, so values may repeat.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect { value -> action(value) }
    }
}
