/*
 * Turns each camera view state into a pair whose first value is hasPermission and whose second
 * value is isSwitchCameraVisible.
 */
package com.obsazo.taxi.rides.feature.camera.ui.camera

import camera2.CameraViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PermissionSwitchFlow(
    private val flow: Flow<CameraViewState>,
) : Flow<Pair<Boolean, Boolean>> {

    override suspend fun collect(collector: FlowCollector<Pair<Boolean, Boolean>>) {
        // Every upstream state yields one pair, so unchanged pairs are emitted again.
        flow.collect { state ->
            collector.emit(state.hasPermission to state.isSwitchCameraVisible)
        }
    }
}
