/*
 * A cold Flow<Int> over a ViewState flow. Each collect call starts its own collection of the
 * source through a new IntMappingCollector, so values keep source order.
 */
package com.obsazo.taxi.rides.feature.camera.ui.camera

import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntMappingFlow(
    private val source: Flow<ViewState>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(IntMappingCollector(collector))
    }
}
