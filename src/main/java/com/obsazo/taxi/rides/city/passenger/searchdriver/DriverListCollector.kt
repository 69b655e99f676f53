/*
 * Reduces a ViewState stream to its optionsList by casting each value to
 * ClientSearchDriverViewState, so any other ViewState subtype fails with ClassCastException.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import app.resources3.ClientSearchDriverViewState
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import kotlinx.coroutines.flow.FlowCollector

class DriverListCollector(
    private val collector: FlowCollector<ArrayList<*>?>,
) : FlowCollector<ViewState> {

    override suspend fun emit(value: ViewState) = collector.emit(
        (value as ClientSearchDriverViewState).optionsList
    )
}
