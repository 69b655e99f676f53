/*
 * Forwards the decrease button's text from each ClientSearchDriverViewState to a String collector;
 * any other element throws ClassCastException.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import kotlinx.coroutines.flow.FlowCollector
import app.resources3.ClientSearchDriverViewState

class StringCollector(private val collector: FlowCollector<String>) : FlowCollector<Any> {
	override suspend fun emit(value: Any) {
		val state = value as ClientSearchDriverViewState
		collector.emit(state.decreaseButtonText)
	}
}
