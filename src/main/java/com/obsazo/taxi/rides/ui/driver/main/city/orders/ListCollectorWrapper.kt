/*
 * Turns a flow of view states into a flow of their order lists, wrapping the collector with
 * ListEmitterWrapper on each collection.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ListCollectorWrapper(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ListEmitterWrapper(collector))
    }
}
