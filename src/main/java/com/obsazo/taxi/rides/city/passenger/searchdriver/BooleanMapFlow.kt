/*
 * Turns a stream of view states into whether request progress shows, emitting one flag per state.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import app.resources3.ClientSearchDriverViewState
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each view state to whether the request progress is visible. */
class BooleanMapFlow(
    private val flow: Flow<ViewState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Repeated equal flags are still emitted; emit suspends the upstream until the collector
        // returns.
        flow.collect { value ->
            collector.emit((value as ClientSearchDriverViewState).isServerRequestProcessingVisible)
        }
    }
}
