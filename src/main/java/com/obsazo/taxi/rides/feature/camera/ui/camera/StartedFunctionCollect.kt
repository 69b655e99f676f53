/*
 * Collects a flow into a callback while the owner is at least STARTED. repeatOnLifecycle restarts
 * the collection on each return to STARTED and cancels it on leaving. invoke suspends until the
 * lifecycle is destroyed.
 */
package com.obsazo.taxi.rides.feature.camera.ui.camera

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class StartedFunctionCollect(private val owner: LifecycleOwner, private val flow: Flow<Any?>, private val consumer: (Any?) -> Unit) {
  suspend fun invoke() {
    owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
      StartedFunctionCollectBody(flow, consumer).invoke(this)
    }
  }
}
