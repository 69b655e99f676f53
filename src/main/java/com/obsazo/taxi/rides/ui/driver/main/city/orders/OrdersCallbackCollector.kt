/*
 * Hands each banner value to a plain callback. Emit passes through dispatchCallback and
 * invokeCallback, which only forward their arguments, so the callback runs on the collecting
 * coroutine.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import banner.BannerViewState as LorvoVioOrderBannerData
import kotlinx.coroutines.flow.FlowCollector

class OrdersCallbackCollector(private val function: Function1<LorvoVioOrderBannerData, Unit>) :
    FlowCollector<LorvoVioOrderBannerData> {
    override suspend fun emit(value: LorvoVioOrderBannerData) {
        dispatchCallback(function, value)
    }

    private suspend fun dispatchCallback(function: Function1<LorvoVioOrderBannerData, Unit>, value: LorvoVioOrderBannerData) {
        invokeCallback(function, value)
    }

    private suspend fun invokeCallback(function: Function1<LorvoVioOrderBannerData, Unit>, value: LorvoVioOrderBannerData) {
        // An exception thrown by the callback propagates out of emit and ends the collection.
        function(value)
    }
}
