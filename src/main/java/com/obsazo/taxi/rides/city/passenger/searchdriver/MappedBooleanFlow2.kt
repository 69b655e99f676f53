/*
 * Cold flow: each collect starts a new collection of the source and emits each state's
 * raise-button loading flag through BooleanStateCollector.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedBooleanFlow2(
    private val source: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(BooleanStateCollector(collector))
    }
}
