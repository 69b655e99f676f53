/*
 * Exposes the manual location button state of a flow of screen states as a flow of its own.
 * Nothing runs until collect is called.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.location2.ButtonManualLocationViewState as StatusQueueViewState

class StatusMapFlow(private val source: Flow<ViewState>) : Flow<StatusQueueViewState> {
    override suspend fun collect(collector: FlowCollector<StatusQueueViewState>) {
        source.collect(StatusMapCollector(collector))
    }
}
