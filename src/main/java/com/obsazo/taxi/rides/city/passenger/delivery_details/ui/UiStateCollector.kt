package com.obsazo.taxi.rides.city.passenger.delivery_details.ui

import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each ViewState that UiStateFlowCollector collects on to the downstream collector, in order.
 */
class UiStateCollector(private val downstream: FlowCollector<ViewState>) : FlowCollector<ViewState> {
    override suspend fun emit(value: ViewState) {
        downstream.emit(value)
    }
}
