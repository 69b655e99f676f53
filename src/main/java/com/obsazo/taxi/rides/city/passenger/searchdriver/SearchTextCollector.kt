/*
 * Maps each ViewState to its userAvatar field by casting it to ClientSearchDriverViewState, so any
 * other subtype throws ClassCastException.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import app.resources3.ClientSearchDriverViewState
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import kotlinx.coroutines.flow.FlowCollector

class SearchTextCollector(
    private val collector: FlowCollector<String?>,
) : FlowCollector<ViewState> {

    override suspend fun emit(value: ViewState) = collector.emit(
        (value as ClientSearchDriverViewState).userAvatar
    )
}
