/*
 * Collects a flow into a callback in the owner's lifecycle scope, only while the owner is at least
 * STARTED.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun SecondLifecycleLauncher(
	owner: LifecycleOwner,
	flow: Flow<Any>,
	callback: (Any) -> Unit
) {
	owner.lifecycleScope.launch {
		// Collection is cancelled when the owner drops below STARTED and starts over from the
		// beginning each time it returns.
		owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
			flow.collect(callback)
		}
	}
}
