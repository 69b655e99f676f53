/*
 * A cold flow of Boolean pairs over a ViewState flow. Every collect call collects the source again
 * through its own PairMappingCollector, so each collector gets one pair per source state.
 */
package com.obsazo.taxi.rides.feature.camera.ui.camera

import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PairMappingFlow(
    private val source: Flow<ViewState>,
) : Flow<Pair<Boolean, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Pair<Boolean, Boolean>>) {
        source.collect(PairMappingCollector(collector))
    }
}
