/*
 * Collects a flow only while the owner's lifecycle is at least STARTED and calls the given
 * function synchronously for each value. launch suspends until the lifecycle is destroyed, and
 * collection is cancelled below STARTED and restarts on return.
 */
package com.obsazo.taxi.rides.city.passenger.delivery_details.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class LifecycleCollectLauncher<T>(
    private val owner: LifecycleOwner,
    private val flow: Flow<T>,
    private val function: (T) -> Unit
) {
    suspend fun launch() {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { value -> convertSuspend(function, value) }
        }
    }

    private fun convertSuspend(function: (T) -> Unit, value: T) {
        invokeFunction(function, value)
    }

    private fun invokeFunction(function: (T) -> Unit, value: T) {
        function.invoke(value)
    }
}
