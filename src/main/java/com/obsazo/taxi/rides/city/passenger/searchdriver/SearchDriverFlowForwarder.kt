/*
 * Re-emits every string from the source flow unchanged, so it adds a Flow wrapper but no
 * transformation.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchDriverFlowForwarder(
    private val source: Flow<String>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect {
            collector.emit(it)
        }
    }
}
