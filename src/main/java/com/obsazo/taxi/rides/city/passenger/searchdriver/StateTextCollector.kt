/*
 * Maps each view state to its increase-button content description, which may be null, and emits it
 * downstream; MappedStateFlow uses it.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import kotlinx.coroutines.flow.FlowCollector
import app.resources3.ClientSearchDriverViewState

class StateTextCollector(
  private val downstream: FlowCollector<String?>,
) : FlowCollector<ClientSearchDriverViewState> {
  override suspend fun emit(value: ClientSearchDriverViewState) {
    downstream.emit(value.increaseButtonContentDescription)
  }
}
