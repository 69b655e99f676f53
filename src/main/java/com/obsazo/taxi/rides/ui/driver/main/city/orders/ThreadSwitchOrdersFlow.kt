package com.obsazo.taxi.rides.ui.driver.main.city.orders

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Маппер: в контексте из coroutineContextProvider превращает список заказов в маркеры карты.
 */
internal class ThreadSwitchOrdersFlow(private val upstream: Flow<Any?>, private val model: LorvoVioOrdersViewModel) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each upstream list is turned into markers by ThreadSwitchOrdersCollector before reaching
        // collector.
        upstream.collect(ThreadSwitchOrdersCollector(collector, model))
    }
}
