/*
 * Reduces each ViewState to the pair of hasPermission and isSwitchWideVisible from the camera
 * state, in that order, and emits the pair downstream.
 */
package com.obsazo.taxi.rides.feature.camera.ui.camera

import camera2.CameraViewState
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import kotlinx.coroutines.flow.FlowCollector

class PairMappingCollector(
    private val downstream: FlowCollector<Pair<Boolean, Boolean>>,
) : FlowCollector<ViewState> {
    override suspend fun emit(value: ViewState) {
        // Throws ClassCastException for any ViewState other than a CameraViewState, which stops
        // the collection.
        val state = value as CameraViewState
        downstream.emit(Pair(state.hasPermission, state.isSwitchWideVisible))
    }
}
