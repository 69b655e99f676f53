package com.obsazo.taxi.rides.ui.driver.main.city.orders

import kotlinx.coroutines.flow.FlowCollector

// Forwards the order list of each emitted view state downstream.
internal class ListEmitterWrapper(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Every value must be a LorvoVioOrdersViewState; any other type throws
        // ClassCastException here.
        val orderList = (value as LorvoVioOrdersViewState).orderList
        downstream.emit(orderList)
    }
}
