/*
 * Passes each nullable tenders popup value to a callback. The two private steps only forward their
 * arguments, and null values reach the callback unchanged.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import kotlinx.coroutines.flow.FlowCollector
import tenders.TendersViewState as PopupTendersViewState

class SecondCallbackCollector(private val function: Function1<PopupTendersViewState?, Unit>) :
    FlowCollector<PopupTendersViewState?> {
    override suspend fun emit(value: PopupTendersViewState?) {
        dispatchCallback(function, value)
    }

    private suspend fun dispatchCallback(function: Function1<PopupTendersViewState?, Unit>, value: PopupTendersViewState?) {
        invokeCallback(function, value)
    }

    private suspend fun invokeCallback(function: Function1<PopupTendersViewState?, Unit>, value: PopupTendersViewState?) {
        // Runs on the collecting coroutine, so a slow callback delays the next emission.
        function.invoke(value)
    }
}
