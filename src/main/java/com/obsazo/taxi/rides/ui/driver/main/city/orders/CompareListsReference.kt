package com.obsazo.taxi.rides.ui.driver.main.city.orders

/**
 * Ссылка на [OrderMapDiffer.compare]: сравнение двух списков маркеров заказов.
 */
internal class CompareListsReference(private val receiver: OrderMapDiffer) {
    suspend fun invoke(a: List<OrderMapViewState>, b: List<OrderMapViewState>): Any? {
        // Returns the comparison result unchanged, typed as Any?.
        return receiver.diffOrderStates(a, b)
    }
}
