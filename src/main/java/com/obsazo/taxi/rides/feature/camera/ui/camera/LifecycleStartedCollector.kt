/*
 * Feeds a flow into a callback only while the owner's lifecycle is at least STARTED. When the
 * lifecycle drops below STARTED, collection is cancelled, and it restarts on the next start.
 * collect suspends until the lifecycle is destroyed or its coroutine is cancelled.
 */
package com.obsazo.taxi.rides.feature.camera.ui.camera

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class LifecycleStartedCollector(
    private val owner: LifecycleOwner,
    private val flow: Flow<Any?>,
    private val function: (Any?) -> Unit,
) {
    suspend fun collect() {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Runs again from the beginning on each restart, so a cold flow re-emits its early
            // values each time.
            flow.collect(ConsumerCollector(function))
        }
    }
}
