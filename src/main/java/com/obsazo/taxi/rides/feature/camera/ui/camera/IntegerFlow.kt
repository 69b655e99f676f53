/*
 * Exposes an untyped flow as Flow<Int>. The source is collected anew on every collect call, with
 * each value mapped as it passes.
 */
package com.obsazo.taxi.rides.feature.camera.ui.camera

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntegerFlow(private val flow: Flow<Any?>) : Flow<Int> {
  override suspend fun collect(collector: FlowCollector<Int>) {
    flow.collect(IntegerMapCollector(collector))
  }
}
