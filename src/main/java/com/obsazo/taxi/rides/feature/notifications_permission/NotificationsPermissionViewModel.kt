/*
 * Drives the notifications permission flow. Each action is logged to analytics with the source
 * screen as its only parameter, and then either queues a command for the fragment or finishes.
 * Finishing posts Granted or NotApplicable on the result bus, then sends true to the router, in
 * that order.
 */
package com.obsazo.taxi.rides.feature.notifications_permission

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel2
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import com.github.terrakok.cicerone.Router
import app.permission.PermissionResult
import app.result.NavigationResultKey
import app.result.ResultBus
import mvvm.base.ContinueCommand
import mvvm.base.OpenSettingsCommand

class NotificationsPermissionViewModel(
    private val analyticsManager: AnalyticsManager,
    private val resultDispatcher: ResultBus,
    private val sourceScreen: String,
    private val router: Router,
) : BaseViewModel2<ViewState>() {

    companion object {
        private const val FINISH_REQUEST_KEY = "ON_NOTIFICATION_PERMISSION_ASKED"
    }

    init {
        // Logged once per view model instance, when it is created.
        analyticsManager.trackEvent(AnalyticsEvent.SIGN_IN_PUSH_PERMISSION_VIEW, analyticsParams())
    }

    private fun analyticsParams(): Map<String, String> {
        return mapOf("source_screen" to sourceScreen)
    }

    fun onContinueClicked() {
        analyticsManager.trackEvent(AnalyticsEvent.SIGN_IN_PUSH_PERMISSION_CONTINUE_CLICK, analyticsParams())

        analyticsManager.trackEvent(AnalyticsEvent.SIGN_IN_PUSH_PERMISSION_DIALOG_VIEW, analyticsParams())
        _viewCommands.append(ContinueCommand)
    }

    fun onBackPressed() {
        finishWithResult()
    }

    fun onLaterClicked() {
        analyticsManager.trackEvent(AnalyticsEvent.SIGN_IN_PUSH_PERMISSION_LATER_CLICK, analyticsParams())
        finishWithResult()
    }

    private fun onDisableClicked() {
        analyticsManager.trackEvent(AnalyticsEvent.SIGN_IN_PUSH_PERMISSION_DISABLE_CLICK, analyticsParams())
        finishWithResult()
    }

    /**
     * Reached both from the fragment's onStart and from a grant, so Granted can be posted more
     * than once.
     */
    fun onEnableClicked() {
        analyticsManager.trackEvent(AnalyticsEvent.SIGN_IN_PUSH_PERMISSION_ENABLE_CLICK, analyticsParams())
        resultDispatcher.postResult(NavigationResultKey.NOTIFICATIONS_PERMISSION, PermissionResult.Granted)
        sendPermissionResult()
    }

    fun onPermissionResult(isPermissionGranted: Boolean, showRationale: Boolean) {
        // A denial with rationale true finishes with NotApplicable. A denial with rationale false
        // does not finish and queues OpenSettingsCommand instead.
        when {
            isPermissionGranted -> onEnableClicked()
            showRationale -> onDisableClicked()
            else -> _viewCommands.append(OpenSettingsCommand)
        }
    }

    private fun finishWithResult() {
        resultDispatcher.postResult(NavigationResultKey.NOTIFICATIONS_PERMISSION, PermissionResult.NotApplicable)
        sendPermissionResult()
    }

    private fun sendPermissionResult() {
        // Listeners on this key learn only that the flow ended; the outcome travels on the result
        // bus.
        router.sendResult(FINISH_REQUEST_KEY, true)
    }

    interface ViewModelProviderFactory {
        fun create(sourceScreen: String): NotificationsPermissionViewModel
    }
}
