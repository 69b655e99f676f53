/*
 * Turns a stream of view states into their price text, one string per state, in upstream order.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import app.resources3.ClientSearchDriverViewState
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each view state to its price text. */
class StringMapFlow(
    private val flow: Flow<ViewState>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // A value of another ViewState type throws ClassCastException out of collect.
        flow.collect { value ->
            collector.emit((value as ClientSearchDriverViewState).priceText)
        }
    }
}
