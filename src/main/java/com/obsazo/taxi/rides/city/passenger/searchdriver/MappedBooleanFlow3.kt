/*
 * Turns an untyped flow into a flow of the raise button's enabled flag by casting each element to
 * ClientSearchDriverViewState.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.resources3.ClientSearchDriverViewState

class MappedBooleanFlow3(private val source: Flow<Any>) : Flow<Boolean> {
	override suspend fun collect(collector: FlowCollector<Boolean>) {
		source.collect(object : FlowCollector<Any> {
			override suspend fun emit(value: Any) {
				// An element of any other type throws ClassCastException and ends collection.
				val state = value as ClientSearchDriverViewState
				collector.emit(state.isRaiseButtonEnabled)
			}
		})
	}
}
