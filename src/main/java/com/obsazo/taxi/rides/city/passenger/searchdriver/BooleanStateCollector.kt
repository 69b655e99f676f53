/*
 * Turns each upstream view state into its raise-button loading flag and passes only that flag to
 * the wrapped collector.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import kotlinx.coroutines.flow.FlowCollector
import app.resources3.ClientSearchDriverViewState

class BooleanStateCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null value or one that is not a ClientSearchDriverViewState fails here with
        // ClassCastException.
        downstream.emit((value as ClientSearchDriverViewState).isRaiseButtonLoading)
    }
}
