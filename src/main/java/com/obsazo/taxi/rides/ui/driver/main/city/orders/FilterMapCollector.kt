/*
 * Maps each screen state to its tenders popup state and forwards it to the downstream collector.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import kotlinx.coroutines.flow.FlowCollector
import tenders.TendersViewState as PopupTendersViewState

class FilterMapCollector(private val downstream: FlowCollector<PopupTendersViewState>) : FlowCollector<ViewState> {
    override suspend fun emit(value: ViewState) {
        // Only LorvoVioOrdersViewState is accepted here; any other ViewState makes the cast fail.
        val tendersState = (value as LorvoVioOrdersViewState).tendersState
        downstream.emit(tendersState)
    }
}
