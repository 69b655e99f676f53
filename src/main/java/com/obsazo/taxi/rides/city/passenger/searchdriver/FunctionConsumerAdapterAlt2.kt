package com.obsazo.taxi.rides.city.passenger.searchdriver

import kotlinx.coroutines.flow.FlowCollector

/** Forwards every emitted value to a plain consumer. */
class FunctionConsumerAdapterAlt2(
    private val consumer: (Any?) -> Unit
) : FlowCollector<Any?> {
    /**
     * Runs the consumer inline; an exception from it propagates to the emitting flow.
     */
    override suspend fun emit(value: Any?) = consumer(value)
}
