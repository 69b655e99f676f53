/*
 * Each collect call collects the source anew, forwarding only each state's optionsList through
 * DriverListCollector.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DriverListFlow(
    private val source: Flow<ViewState>,
) : Flow<ArrayList<*>?> {

    override suspend fun collect(collector: FlowCollector<ArrayList<*>?>) =
        source.collect(DriverListCollector(collector))
}
