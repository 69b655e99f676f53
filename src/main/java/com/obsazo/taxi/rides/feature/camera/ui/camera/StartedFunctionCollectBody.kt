/*
 * Runs one collection pass, forwarding each value to the callback until the flow ends or is
 * cancelled.
 */
package com.obsazo.taxi.rides.feature.camera.ui.camera

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class StartedFunctionCollectBody(private val flow: Flow<Any?>, private val consumer: (Any?) -> Unit) {
  suspend fun invoke(scope: CoroutineScope) {
    flow.collect(ConsumerSuspendAdapter(consumer))
  }
}
