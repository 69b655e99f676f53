/*
 * Adapts a plain callback into a FlowCollector, handing every emitted value to it unchanged and in
 * order.
 */
package com.obsazo.taxi.rides.feature.camera.ui.camera

import kotlinx.coroutines.flow.FlowCollector

class CreatedConsumerSuspendAdapter(private val consumer: (Any?) -> Unit) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    consumer(value)
  }
}
