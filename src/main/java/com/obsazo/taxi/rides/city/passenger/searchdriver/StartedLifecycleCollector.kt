/*
 * Runs StartedLifecycleCollectorAction each time the owner's lifecycle reaches STARTED.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class StartedLifecycleCollector(
    private val owner: LifecycleOwner,
    private val flow: Flow<Any?>,
    private val function: (Any?) -> Unit,
) {
    suspend fun collectWhileStarted() {
        // repeatOnLifecycle cancels the running collection when the lifecycle drops below STARTED,
        // starts a fresh one on the next start, and returns only once the lifecycle is destroyed.
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            StartedLifecycleCollectorAction(flow, function).invokeSuspend()
        }
    }
}
