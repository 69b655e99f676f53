/*
 * Adapts a plain callback into a FlowCollector, passing each emitted value to it unchanged.
 */
package com.obsazo.taxi.rides.feature.camera.ui.camera

import kotlinx.coroutines.flow.FlowCollector

class ConsumerSuspendAdapter(private val consumer: (Any?) -> Unit) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    consumer(value)
  }
}
