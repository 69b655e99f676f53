/*
 * Each collect call collects the source anew, emitting only each state's userAvatar through
 * SearchTextCollector.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchTextFlow(
    private val source: Flow<ViewState>,
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) =
        source.collect(SearchTextCollector(collector))
}
