/*
 * Turns a stream of view states into their order title strings, emitting one string per upstream
 * state in the same order, and collecting the upstream anew for each collector.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.resources3.ClientSearchDriverViewState

internal class SearchDriverSecondTextMapFlow(private val flow: Flow<ViewState>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each state is cast to ClientSearchDriverViewState, so any other ViewState throws
        // ClassCastException and ends collection.
        flow.collect { viewState ->
            viewState as ClientSearchDriverViewState
            collector.emit(viewState.orderTitleText)
        }
    }
}
