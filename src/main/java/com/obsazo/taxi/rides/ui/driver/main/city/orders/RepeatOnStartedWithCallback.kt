/*
 * Like repeatOnStarted but uses CollectFlowWithCallback without casting the flow. The call
 * suspends until the owner's lifecycle is destroyed.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun repeatOnStartedWithCallback(owner: LifecycleOwner, flow: Flow<*>, callback: (Any?) -> Unit) {
    owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        CollectFlowWithCallback.collect(flow, callback)
    }
}
