/*
 * Turns each CameraViewState into a pair of hasPermission and mode for the downstream collector. A
 * null or non-CameraViewState value makes the cast throw.
 */
package com.obsazo.taxi.rides.feature.camera.ui.camera

import camera2.CameraViewState
import kotlinx.coroutines.flow.FlowCollector

class PairMapCollector(private val collector: FlowCollector<Pair<Boolean, Any?>>) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    collector.emit(
      (value as CameraViewState).let { it.hasPermission to it.mode },
    )
  }
}
