/*
 * Turns a flow of screen states into a flow of their banner data by wrapping each collector in an
 * ItemsMapCollector.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import banner.BannerViewState as LorvoVioOrderBannerData
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ItemsMapFlow(private val source: Flow<ViewState>) : Flow<LorvoVioOrderBannerData> {
    override suspend fun collect(collector: FlowCollector<LorvoVioOrderBannerData>) {
        source.collect(ItemsMapCollector(collector))
    }
}
