/*
 * Collects a flow of nullable tenders popup states while the owner is at least STARTED and feeds
 * each value to the callback.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import tenders.TendersViewState as PopupTendersViewState

class SecondLifecycleCollector(
    private val owner: LifecycleOwner,
    private val flow: Flow<PopupTendersViewState?>,
    private val function: Function1<PopupTendersViewState?, Unit>
) {
    suspend fun collect() {
        this.owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A fresh SecondCallbackCollector is made each time the owner returns to STARTED and
            // collection restarts.
            flow.collect(SecondCallbackCollector(function))
        }
    }
}
