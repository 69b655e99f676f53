/*
 * Exposes an untyped flow as Flow<Float>. The source is collected anew on every collect call, with
 * each value mapped as it passes.
 */
package com.obsazo.taxi.rides.feature.camera.ui.camera

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FloatFlow(private val flow: Flow<Any?>) : Flow<Float> {
  override suspend fun collect(collector: FlowCollector<Float>) {
    flow.collect(FloatMapCollector(collector))
  }
}
