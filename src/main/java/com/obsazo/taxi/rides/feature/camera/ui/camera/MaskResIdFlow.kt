/*
 * Maps camera view states to their mask resource ids, and each collect starts a new upstream
 * collection.
 */
package com.obsazo.taxi.rides.feature.camera.ui.camera

import camera2.CameraViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MaskResIdFlow(
    private val flow: Flow<CameraViewState>,
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        // Every state is emitted, so consecutive equal ids are not filtered out.
        flow.collect { state ->
            collector.emit(state.maskResId)
        }
    }
}
