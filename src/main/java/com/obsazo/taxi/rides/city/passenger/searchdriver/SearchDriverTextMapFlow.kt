/*
 * Turns a stream of view states into their description strings, emitting one string per upstream
 * state in the same order, and collecting the upstream anew for each collector.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.resources3.ClientSearchDriverViewState

internal class SearchDriverTextMapFlow(private val flow: Flow<ViewState>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // The cast throws ClassCastException for any ViewState that is not a
        // ClientSearchDriverViewState, which ends collection.
        flow.collect { viewState ->
            viewState as ClientSearchDriverViewState
            collector.emit(viewState.descriptionText)
        }
    }
}
