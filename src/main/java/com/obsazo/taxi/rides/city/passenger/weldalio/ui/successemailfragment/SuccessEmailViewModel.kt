/*
 * When the user submits, posts a success result for the given case to the ResultBus and tells the
 * view to show loading. It also records a screen view once, when created.
 */
package com.obsazo.taxi.rides.city.passenger.weldalio.ui.successemailfragment

import tracking.AnalyticsTracker
import app.events.WeldaLioParams
import app.events.LoadingCommand
import app.result.NavigationResultKey
import app.result.ResultBus
import com.obsazo.taxi.rides.city.passenger.weldalio.WeldaLioAction
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel2
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class SuccessEmailViewModel @AssistedInject constructor(
    @Assisted private val params: WeldaLioParams,
    analyticsManager: AnalyticsTracker,
    private val navigationResultDispatcher: ResultBus,
) : BaseViewModel2<ViewState>() {

    init {
        analyticsManager.trackScreen()
    }

    fun submit() {
        // Loading is queued before the result is posted, and nothing in this class turns it off
        // again.
        _viewCommands.append(LoadingCommand(true))
        navigationResultDispatcher.postResult(
            NavigationResultKey.EMAIL_EXPERIMENT,
            WeldaLioAction.Success(params.weldaLioCase)
        )
    }

    /**
     * Dagger generates this factory. It supplies params at call time and takes the other
     * constructor arguments from the graph.
     */
    @AssistedFactory
    interface Factory {
        fun create(params: WeldaLioParams): SuccessEmailViewModel
    }
}
