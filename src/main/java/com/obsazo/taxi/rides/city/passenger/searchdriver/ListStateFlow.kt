/*
 * Projects each upstream view state onto its driver avatar list, emitting one list per state.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import app.resources3.ClientSearchDriverViewState
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListStateFlow(
    private val source: Flow<ViewState>,
) : Flow<List<Any>> {
    override suspend fun collect(collector: FlowCollector<List<Any>>) {
        // Casting to ClientSearchDriverViewState throws for any other ViewState, which stops
        // collection.
        source.collect { vs ->
            val driverAvatars = (vs as ClientSearchDriverViewState).driverAvatars
            collector.emit(driverAvatars)
        }
    }
}
