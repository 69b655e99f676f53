/*
 * Runs a callback on each flow value only while the owner is at least STARTED.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class LifecycleStartedCollector<T>(
    private val owner: LifecycleOwner,
    private val flow: Flow<T>,
    private val callback: (T) -> Unit,
) {
    suspend fun invoke() {
        // Collection is cancelled below STARTED and restarted on each return; the call suspends
        // until DESTROYED.
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { callback(it) }
        }
    }
}
