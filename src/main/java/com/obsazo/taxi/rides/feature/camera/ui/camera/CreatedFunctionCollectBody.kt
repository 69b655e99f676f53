/*
 * Runs one collection pass, forwarding every value to the callback until the flow completes or the
 * enclosing block is cancelled.
 */
package com.obsazo.taxi.rides.feature.camera.ui.camera

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class CreatedFunctionCollectBody(private val flow: Flow<Any?>, private val consumer: (Any?) -> Unit) {
  suspend fun invoke(scope: CoroutineScope) {
    flow.collect(CreatedConsumerSuspendAdapter(consumer))
  }
}
