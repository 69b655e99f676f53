package com.obsazo.taxi.rides.ui.driver.main.city.orders

import app.driver.model.ViewMode
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Маппер: загружаем заказы для карты по текущей локации, обновляем состояние экрана, преобразуем результат в контексте из coroutineContextProvider.
 */
internal class OrdersFlowCollector(private val downstream: FlowCollector<Any?>, private val model: LorvoVioOrdersViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The emitted value is ignored; each signal fetches with the location current at that
        // moment.
        val orders = model.interactor.fetchOrdersForFeed(ViewMode.MAP, model.locationFlow.value)
        model.updateState(TendersStateUpdater(orders)::applyTendersState)
        // Screen state is updated before mapping, and the mapping itself runs in ioContext.
        downstream.emit(withContext(model.coroutineContextProvider.ioContext()) { OrdersDataMapper(orders) })
    }
}
