/*
 * Ties flow collection to the STARTED lifecycle state, invoking action per value, and suspends the
 * caller until destruction.
 */
package com.obsazo.taxi.rides.feature.camera.ui.camera

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend inline fun <T> LifecycleOwner.collectWhileStartedV(
    flow: Flow<T>,
    crossinline action: (T) -> Unit,
) {
    // The block is cancelled below STARTED and relaunched on each return to STARTED.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect { value -> action(value) }
    }
}
