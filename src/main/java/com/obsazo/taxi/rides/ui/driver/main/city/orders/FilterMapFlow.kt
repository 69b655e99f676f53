/*
 * Exposes the tenders popup state carried by a flow of screen states as a flow of its own.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tenders.TendersViewState as PopupTendersViewState

class FilterMapFlow(private val source: Flow<ViewState>) : Flow<PopupTendersViewState> {
    override suspend fun collect(collector: FlowCollector<PopupTendersViewState>) {
        // Each call to collect starts a new collection of source through a fresh
        // FilterMapCollector.
        source.collect(FilterMapCollector(collector))
    }
}
