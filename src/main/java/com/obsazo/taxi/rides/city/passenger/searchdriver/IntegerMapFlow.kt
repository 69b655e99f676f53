/*
 * Turns a stream of view states into their payment icon values, one Int per state.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import app.resources3.ClientSearchDriverViewState
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each view state to its payment icon. */
class IntegerMapFlow(
    private val flow: Flow<ViewState>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Nothing is cached, so every new collector re-collects the upstream flow.
        flow.collect { value ->
            collector.emit((value as ClientSearchDriverViewState).paymentIcon)
        }
    }
}
