/*
 * Collects a flow into a callback in the owner's lifecycle scope, only while the owner is STARTED
 * or above.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun StartedLifecycleLauncher(owner: LifecycleOwner, flow: Flow<Any>, callback: (Any) -> Unit) {
	owner.lifecycleScope.launch {
		// Each drop below STARTED cancels the collection, and each return to STARTED starts a
		// fresh one.
		owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
			flow.collect(callback)
		}
	}
}
