/*
 * Starts a new StartedLifecycleCollectorActionC each time the owner reaches STARTED and cancels it
 * when the lifecycle drops below STARTED.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class StartedLifecycleCollectorC(
    private val owner: LifecycleOwner,
    private val flow: Flow<Any?>,
    private val function: (Any?) -> Unit,
) {
    suspend fun collectWhileStarted() {
        // This call suspends the caller until the lifecycle is destroyed, so it should be launched
        // in its own coroutine.
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            StartedLifecycleCollectorActionC(flow, function).invokeSuspend()
        }
    }
}
