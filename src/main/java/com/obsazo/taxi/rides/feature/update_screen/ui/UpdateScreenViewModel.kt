/*
 * Records analytics for the update prompt and decides which UpdateScreenAction to send back.
 * Whether the prompt is skippable is fixed at construction, true only for UpdateType.SOFT. Each
 * handler branches on that flag to choose both its analytics event and the SendResultCommand it
 * queues for the fragment.
 */
package com.obsazo.taxi.rides.feature.update_screen.ui

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import app.update.UpdateScreenAction
import app.update.UpdateScreenParams
import app.updatescreen.SendResultCommand
import app.updatescreen.UpdateScreenViewState
import app.updatetype.UpdateType
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel2

class UpdateScreenViewModel(
    private val params: UpdateScreenParams,
    private val analyticsManager: AnalyticsManager,
) : BaseViewModel2<UpdateScreenViewState>(
    UpdateScreenViewState(
        message = params.message,
        isSkippable = params.type == UpdateType.SOFT
    )
) {
    /**
     * The same map is shared by every event. For example, SOFT gives current_version plus
     * update_version taken from softUpdateVersion, while HARD gives current_version only.
     */
    private val eventParams: MutableMap<String, String> by lazy {
        mutableMapOf<String, String>().apply {
            put(EVENT_PARAM_CURRENT_VERSION, params.currentVersion)
            if (initialViewState?.isSkippable == true) {
                put(EVENT_PARAM_UPDATE_VERSION, params.softUpdateVersion)
            }
        }
    }

    /**
     * Sends one view event per instance, soft or hard. This first sendEvent also builds
     * eventParams, relying on the base constructor having already set initialViewState.
     */
    init {
        sendEvent(
            if (initialViewState?.isSkippable == true) AnalyticsEvent.SOFT_UPDATE_ALERT_VIEW
            else AnalyticsEvent.HARD_UPDATE_ALERT_VIEW
        )
    }

    private fun sendEvent(event: AnalyticsEvent) {
        analyticsManager.sendEvent(event, eventParams)
    }

    fun onUpdateLater() {
        sendEvent(AnalyticsEvent.SOFT_UPDATE_ALERT_UPDATE_LATER_CLICK)
        _viewCommands.append(SendResultCommand(UpdateScreenAction.UPDATE_LATER))
    }

    fun onUpdateNow() {
        sendEvent(
            if (initialViewState?.isSkippable == true) AnalyticsEvent.SOFT_UPDATE_ALERT_UPDATE_NOW_CLICK
            else AnalyticsEvent.HARD_UPDATE_ALERT_UPDATE_CLICK
        )
        _viewCommands.append(
            SendResultCommand(
                if (initialViewState?.isSkippable == true) UpdateScreenAction.UPDATE_NOW_SOFT
                else UpdateScreenAction.UPDATE_NOW_HARD
            )
        )
    }

    /**
     * Back on a soft prompt acts like skipping and logs the same update-later event. On a hard
     * prompt it logs a close event and asks to exit the app.
     */
    fun onBackPressed() {
        sendEvent(if (initialViewState?.isSkippable == true) AnalyticsEvent.SOFT_UPDATE_ALERT_UPDATE_LATER_CLICK
        else AnalyticsEvent.HARD_UPDATE_ALERT_CLOSE_CLICK)
        _viewCommands.append(
            SendResultCommand(
                if (initialViewState?.isSkippable == true) UpdateScreenAction.UPDATE_LATER
                else UpdateScreenAction.EXIT_APP
            )
        )
    }

    interface Factory {
        fun create(params: UpdateScreenParams): UpdateScreenViewModel
    }

    companion object {
        private const val EVENT_PARAM_CURRENT_VERSION = "current_version"
        private const val EVENT_PARAM_UPDATE_VERSION = "update_version"
    }
}
