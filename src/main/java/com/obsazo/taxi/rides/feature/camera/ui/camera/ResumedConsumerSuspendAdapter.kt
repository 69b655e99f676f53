/*
 * Adapts a plain callback into a FlowCollector, passing every emitted value straight to it without
 * filtering.
 */
package com.obsazo.taxi.rides.feature.camera.ui.camera

import kotlinx.coroutines.flow.FlowCollector

class ResumedConsumerSuspendAdapter(private val consumer: (Any?) -> Unit) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    consumer(value)
  }
}
