/*
 * Maps a ViewState flow to a Flow<Boolean>, emitting isDoneButtonEnabled once for each upstream
 * state, repeats included.
 */
package com.obsazo.taxi.rides.city.passenger.delivery_details.ui

import app.delivery.DeliveryDetailsViewState
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanFlow(private val flow: Flow<ViewState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(object : FlowCollector<ViewState> {
            override suspend fun emit(value: ViewState) {
                // Any upstream state that is not a DeliveryDetailsViewState makes this cast throw
                // ClassCastException.
                collector.emit((value as DeliveryDetailsViewState).isDoneButtonEnabled)
            }
        })
    }
}
