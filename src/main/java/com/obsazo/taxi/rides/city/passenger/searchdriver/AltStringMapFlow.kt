/*
 * Turns a stream of view states into their payment method text, one string per state.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import app.resources3.ClientSearchDriverViewState
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each view state to its payment method text. */
class AltStringMapFlow(
    private val flow: Flow<ViewState>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each call to collect starts the upstream afresh; a value that is not a
        // ClientSearchDriverViewState throws ClassCastException.
        flow.collect { value ->
            collector.emit((value as ClientSearchDriverViewState).paymentMethodText)
        }
    }
}
