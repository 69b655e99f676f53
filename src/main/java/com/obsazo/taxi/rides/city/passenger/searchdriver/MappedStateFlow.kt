/*
 * Cold flow: each collect starts a new collection of the source states and emits only their
 * increase-button content description.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.resources3.ClientSearchDriverViewState

class MappedStateFlow(
  private val source: Flow<ClientSearchDriverViewState>,
) : Flow<String?> {
  override suspend fun collect(collector: FlowCollector<String?>) {
    // Nothing is emitted until the source emits, and each source value produces exactly one string
    // or null.
    source.collect(StateTextCollector(collector))
  }
}
