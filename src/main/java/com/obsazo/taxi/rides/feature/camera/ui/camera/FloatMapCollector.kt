/*
 * Forwards each CameraViewState's zoomRatio downstream. A null or any other value fails the cast
 * and throws, ending the collection.
 */
package com.obsazo.taxi.rides.feature.camera.ui.camera

import camera2.CameraViewState
import kotlinx.coroutines.flow.FlowCollector

class FloatMapCollector(private val collector: FlowCollector<Float>) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    collector.emit((value as CameraViewState).zoomRatio)
  }
}
