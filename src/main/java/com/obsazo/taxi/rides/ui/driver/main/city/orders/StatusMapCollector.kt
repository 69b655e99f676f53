/*
 * Maps each screen state to its manual location button state and forwards it downstream.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import kotlinx.coroutines.flow.FlowCollector
import app.location2.ButtonManualLocationViewState as StatusQueueViewState

class StatusMapCollector(private val downstream: FlowCollector<StatusQueueViewState>) : FlowCollector<ViewState> {
    override suspend fun emit(value: ViewState) {
        // The source must emit only LorvoVioOrdersViewState; otherwise the cast throws.
        val manualLocationData = (value as LorvoVioOrdersViewState).manualLocationData
        downstream.emit(manualLocationData)
    }
}
