/*
 * Turns each emitted list of orders into map marker states on the io context, summing route legs
 * and pointing each marker toward the destination.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.data.data.OrdersData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Маппер: в контексте из coroutineContextProvider превращает список заказов в маркеры карты
 * (id, точка подачи, аватар клиента, цена, длина маршрута, направление).
 */
internal class ThreadSwitchOrdersCollector(private val downstream: FlowCollector<Any?>, private val model: LorvoVioOrdersViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(withContext(model.coroutineContextProvider.ioContext()) {
            (value as List<OrdersData>).map {
                // Route length is the sum of distances between consecutive points, so three points
                // give two legs, and a null or single-point route gives 0.
                var totalDestination = 0f
                if (it.route != null) {
                    it.route.forEachIndexed { index, _ ->
                        if (index > 0) {
                            totalDestination += it.route[index - 1].location.distanceTo(it.route[index].location)
                        }
                    }
                }
                // Missing endpoints fall back to Location(), so the bearing call always has both
                // points.
                val fromLocation1 = it.fromLocation1 ?: Location()
                val toLocation = it.toLocation ?: Location()
                // Length is truncated to whole units before formatting, a null id or avatar
                // becomes an empty string, and the change type starts as NOTHING.
                OrderMapViewState(it.id?.toString() ?: "", fromLocation1, it.clientData?.avatarSmall ?: "", model.priceGenerator.formatPriceWithSymbol(it.price, it.currencyCode), model.distanceConverter.formatDistance(totalDestination.toInt()), fromLocation1.bearingTo(toLocation), OrderChangeType.NOTHING)
            }
        })
    }
}
