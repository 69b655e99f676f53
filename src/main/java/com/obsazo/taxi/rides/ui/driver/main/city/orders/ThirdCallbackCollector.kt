/*
 * Hands each nullable manual location button value, together with the callback, to
 * CollectFlowContinuation.dispatchCallback. Null values are passed as they are.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import kotlinx.coroutines.flow.FlowCollector
import app.location2.ButtonManualLocationViewState as StatusQueueViewState

class ThirdCallbackCollector(private val function: Function1<StatusQueueViewState?, Unit>) :
    FlowCollector<StatusQueueViewState?> {
    override suspend fun emit(value: StatusQueueViewState?) {
        CollectFlowContinuation.dispatchCallback(function, value)
    }
}
