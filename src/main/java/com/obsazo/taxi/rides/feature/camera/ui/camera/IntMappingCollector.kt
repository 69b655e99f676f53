/*
 * Turns each ViewState into the switchFlashIconTint of the camera state and emits that Int
 * downstream.
 */
package com.obsazo.taxi.rides.feature.camera.ui.camera

import camera2.CameraViewState
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import kotlinx.coroutines.flow.FlowCollector

class IntMappingCollector(
    private val downstream: FlowCollector<Int>,
) : FlowCollector<ViewState> {
    override suspend fun emit(value: ViewState) {
        // The cast throws for any ViewState that is not a CameraViewState, and that ends the
        // collection.
        downstream.emit((value as CameraViewState).switchFlashIconTint)
    }
}
