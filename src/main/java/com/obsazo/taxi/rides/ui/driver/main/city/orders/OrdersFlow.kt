package com.obsazo.taxi.rides.ui.driver.main.city.orders

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Маппер: на каждое значение источника загружает заказы для карты.
 */
internal class OrdersFlow(private val upstream: Flow<Any?>, private val model: LorvoVioOrdersViewModel) : Flow<Any?> {
    /**
     * Each collection subscribes to upstream again, and every upstream value triggers one fetch
     * through OrdersFlowCollector.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(OrdersFlowCollector(collector, model))
    }
}
