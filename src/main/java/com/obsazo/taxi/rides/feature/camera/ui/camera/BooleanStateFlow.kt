/*
 * Turns a stream of view states into a cold stream of their hasPermission values.
 */
package com.obsazo.taxi.rides.feature.camera.ui.camera

import camera2.CameraViewState
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanStateFlow(
    private val stateFlow: Flow<ViewState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect re-collects stateFlow; any state that isn't a CameraViewState throws
        // ClassCastException here.
        stateFlow.collect { state ->
            (state as CameraViewState).hasPermission.let { collector.emit(it) }
        }
    }
}
