package com.obsazo.taxi.rides.ui.driver.main.city.orders

import app.coroutines.TickerSource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retry
import logging.Logger as Logger2

/**
 * Пока режим включён, отдаёт поток заказов для карты с периодическим обновлением; иначе отдаёт пустой список.
 */
internal class OrdersCombineLambda(private val model: LorvoVioOrdersViewModel) {
    suspend fun invoke(collector: FlowCollector<Any?>, enabled: Boolean) {
        if (!enabled) {
            // Disabled mode emits one empty list, then returns.
            collector.emitAll(flowOf(emptyList<Any?>()))
        } else {
            // Тикер с начальным сигналом; на каждый сигнал загружаются заказы, при ошибке поток перезапускается, необработанные ошибки логируются.
            val tickPlusFilter = ij.i_2.G(TickerSource.tickerFlow(model.interactor.orderListUpdateMillis).onStart { emit(Unit) }, model.interactor.chosenFeedFilterFlow)
            // retry { true } restarts collection after any upstream error with no limit on
            // attempts, so the ticker and the fetch start over.
            val upstream = OrdersFlow(tickPlusFilter, model).retry { true }
            // Errors that reach here are logged and end the flow without being rethrown.
            val newOrders = upstream.catch { Logger2.d(it) }
            collector.emitAll(newOrders)
        }
    }
}
