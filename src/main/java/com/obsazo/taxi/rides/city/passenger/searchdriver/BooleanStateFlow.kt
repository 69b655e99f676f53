/*
 * Maps each upstream view state to its high-rate layout visibility flag, one Boolean per state.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import app.resources3.ClientSearchDriverViewState
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanStateFlow(
    private val source: Flow<ViewState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // The unchecked cast throws ClassCastException for any other ViewState subtype, which ends
        // collection.
        source.collect { vs ->
            collector.emit((vs as ClientSearchDriverViewState).isHighrateLayoutVisible)
        }
    }
}
