/*
 * Maps each screen state to its banner data and forwards it downstream, once per upstream value,
 * with no filtering of repeated values.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import banner.BannerViewState as LorvoVioOrderBannerData
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import kotlinx.coroutines.flow.FlowCollector

class ItemsMapCollector(private val downstream: FlowCollector<LorvoVioOrderBannerData>) : FlowCollector<ViewState> {
    override suspend fun emit(value: ViewState) {
        // Throws ClassCastException if source emits any ViewState other than
        // LorvoVioOrdersViewState.
        val bannerData = (value as LorvoVioOrdersViewState).bannerData
        // Suspends until the downstream collector has handled the value.
        downstream.emit(bannerData)
    }
}
