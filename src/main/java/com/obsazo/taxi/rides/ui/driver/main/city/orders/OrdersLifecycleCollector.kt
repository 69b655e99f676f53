/*
 * Collects a banner flow only while the owner is at least STARTED and delivers each value to the
 * given callback.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import banner.BannerViewState as LorvoVioOrderBannerData
import kotlinx.coroutines.flow.Flow

class OrdersLifecycleCollector(
    private val owner: LifecycleOwner,
    private val flow: Flow<LorvoVioOrderBannerData>,
    private val function: Function1<LorvoVioOrderBannerData, Unit>
) {
    suspend fun collect() {
        // repeatOnLifecycle cancels collection when the owner drops below STARTED, restarts it on
        // return, and suspends until the owner is destroyed.
        this.owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(OrdersCallbackCollector(function))
        }
    }
}
