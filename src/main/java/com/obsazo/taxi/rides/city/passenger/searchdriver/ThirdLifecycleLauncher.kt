/*
 * Collects a flow into a callback within the owner's lifecycle scope, pausing whenever the owner
 * falls below STARTED.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun ThirdLifecycleLauncher(
	owner: LifecycleOwner,
	flow: Flow<Any>,
	callback: (Any) -> Unit
) {
	owner.lifecycleScope.launch {
		// The collecting block is cancelled when the owner leaves STARTED and is launched again
		// from scratch when it comes back.
		owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
			flow.collect(callback)
		}
	}
}
