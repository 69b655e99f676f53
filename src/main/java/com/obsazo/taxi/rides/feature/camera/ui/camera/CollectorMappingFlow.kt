/*
 * Turns a ViewState flow into a flow of flash-mode integers, one for each upstream state.
 */
package com.obsazo.taxi.rides.feature.camera.ui.camera

import camera2.CameraViewState
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class CollectorMappingFlow(
    private val flow: Flow<ViewState>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect { viewState ->
            val cState = viewState as CameraViewState
            collector.emit(cState.flashMode)
        }
    }
}
