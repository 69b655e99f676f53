/*
 * Turns an untyped flow into a flow of the decrease button's enabled flag, read from each
 * ClientSearchDriverViewState element.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.resources3.ClientSearchDriverViewState

class MappedBooleanFlowTwo(private val source: Flow<Any>) : Flow<Boolean> {
	override suspend fun collect(collector: FlowCollector<Boolean>) {
		source.collect(object : FlowCollector<Any> {
			override suspend fun emit(value: Any) {
				// An element of another type throws ClassCastException here and stops collection.
				val state = value as ClientSearchDriverViewState
				collector.emit(state.isDecreaseButtonEnabled)
			}
		})
	}
}
