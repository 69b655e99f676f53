/*
 * Feeds each flow value to a callback, collecting only while the owner's lifecycle is STARTED or
 * RESUMED.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class LifecycleStartedCollectorAlt<T>(
    private val owner: LifecycleOwner,
    private val flow: Flow<T>,
    private val callback: (T) -> Unit,
) {
    suspend fun invoke() {
        // Leaving STARTED cancels collection and re-entering starts it afresh; this returns only
        // after DESTROYED.
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { callback(it) }
        }
    }
}
