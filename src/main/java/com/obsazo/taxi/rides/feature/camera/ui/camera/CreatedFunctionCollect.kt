/*
 * Collects a flow into a callback only while the owner is at least STARTED. repeatOnLifecycle
 * starts a fresh collection each time STARTED is reached and cancels it when the lifecycle falls
 * below. invoke suspends until the lifecycle is destroyed.
 */
package com.obsazo.taxi.rides.feature.camera.ui.camera

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class CreatedFunctionCollect(private val owner: LifecycleOwner, private val flow: Flow<Any?>, private val consumer: (Any?) -> Unit) {
  suspend fun invoke() {
    owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
      CreatedFunctionCollectBody(flow, consumer).invoke(this)
    }
  }
}
