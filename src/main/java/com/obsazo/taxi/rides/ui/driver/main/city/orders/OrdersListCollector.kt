package com.obsazo.taxi.rides.ui.driver.main.city.orders

import kotlinx.coroutines.flow.FlowCollector

/**
 * Коллектор, который кладёт список маркеров заказов в состояние экрана.
 */
internal class OrdersListCollector(private val model: LorvoVioOrdersViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Unchecked cast: value must be a List of OrderMapViewState; the whole orderList is
        // replaced.
        model.updateState { it.copy(orderList = value as List<OrderMapViewState>) }
    }
}
