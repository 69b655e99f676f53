/*
 * Forwards each CameraViewState's switchWideResId downstream. A null or any other value fails the
 * cast and throws, ending the collection.
 */
package com.obsazo.taxi.rides.feature.camera.ui.camera

import camera2.CameraViewState
import kotlinx.coroutines.flow.FlowCollector

class IntegerMapCollector(private val collector: FlowCollector<Int>) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    collector.emit((value as CameraViewState).switchWideResId)
  }
}
