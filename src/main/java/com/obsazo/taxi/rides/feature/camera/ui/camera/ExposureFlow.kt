/*
 * Turns a stream of view states into a cold stream of their switchFlashBackgroundTint values.
 */
package com.obsazo.taxi.rides.feature.camera.ui.camera

import camera2.CameraViewState
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExposureFlow(
    private val stateFlow: Flow<ViewState>
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        // Each collect re-collects stateFlow; any state that isn't a CameraViewState throws
        // ClassCastException here.
        stateFlow.collect { state ->
            (state as CameraViewState).switchFlashBackgroundTint.let { collector.emit(it) }
        }
    }
}
