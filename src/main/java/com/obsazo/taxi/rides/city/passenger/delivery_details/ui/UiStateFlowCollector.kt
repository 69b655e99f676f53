/*
 * Forwards the wrapped ViewState flow to the downstream collector through a UiStateCollector
 * wrapper, created anew on each collect call.
 */
package com.obsazo.taxi.rides.city.passenger.delivery_details.ui

import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UiStateFlowCollector(private val flow: Flow<ViewState>) : Flow<ViewState> {
    override suspend fun collect(collector: FlowCollector<ViewState>) {
        flow.collect(UiStateCollector(collector))
    }
}
