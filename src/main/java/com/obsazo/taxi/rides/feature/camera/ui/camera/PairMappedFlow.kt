/*
 * Maps camera view states into Boolean/Any? pairs, leaving the mapping itself to PairMapCollector.
 */
package com.obsazo.taxi.rides.feature.camera.ui.camera

import camera2.CameraViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PairMappedFlow(
    private val flow: Flow<CameraViewState>,
) : Flow<Pair<Boolean, Any?>> {

    override suspend fun collect(collector: FlowCollector<Pair<Boolean, Any?>>) {
        // Each collect wraps the downstream collector in a new PairMapCollector.
        flow.collect(PairMapCollector(collector))
    }
}
