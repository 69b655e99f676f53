/*
 * Maps each upstream view state to its drivers text, emitting one string per state with no
 * deduplication.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import app.resources3.ClientSearchDriverViewState
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringStateFlow(
    private val source: Flow<ViewState>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // A value that is not a ClientSearchDriverViewState makes the cast throw.
        source.collect { vs ->
            collector.emit((vs as ClientSearchDriverViewState).driversText)
        }
    }
}
