/*
 * Lifecycle-bound helper that feeds each flow value to action while the owner is started.
 */
package com.obsazo.taxi.rides.feature.camera.ui.camera

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Never returns before DESTROYED; each return to STARTED begins a new collect.
 */
internal suspend inline fun <T> LifecycleOwner.collectWhenStarted(
    flow: Flow<T>,
    crossinline action: (value: T) -> Unit
) = lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
    flow.collect { value -> action(value) }
}
