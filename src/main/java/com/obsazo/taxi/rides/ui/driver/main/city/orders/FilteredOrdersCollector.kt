/*
 * Forwards each upstream Boolean ANDed with the driver orders map feature flag.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import kotlinx.coroutines.flow.FlowCollector

/**
 * Маппер: значение true проходит, только если фича включена.
 */
internal class FilteredOrdersCollector(private val downstream: FlowCollector<Any?>, private val model: LorvoVioOrdersViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // When the flag is off, the value is never cast and false is emitted.
        downstream.emit(model.featureToggler.isDriverOrdersMapEnabled() && value as Boolean)
    }
}
