/*
 * Wraps an upstream flow so each collection routes its values through FilteredOrdersCollector,
 * giving true only while the map feature is enabled.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Маппер: значение true проходит, только если фича включена.
 */
internal class FilteredOrdersFlow(private val upstream: Flow<Any?>, private val model: LorvoVioOrdersViewModel) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The flag is read for each value, not once per collection.
        upstream.collect(FilteredOrdersCollector(collector, model))
    }
}
