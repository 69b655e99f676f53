/*
 * Logs analytics for the email verification form and its confirmation step. Each public on*
 * handler wraps one fixed event in a list and passes it to sendEvents, which logs every entry
 * through AnalyticsManager.
 */
package app.registration2

import app.analytics.events.AnalyticsAlias
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager

class VerificationEmailAnalytics(
    private val analyticsManager: AnalyticsManager,
    private val interactor: RegistrationFlow2,
) {

    private fun sendEvents(events: List<AnalyticsAlias>) {
        events.forEach {
            // Only AnalyticsEvent values get the source_screen parameter, read from the
            // registration flow at send time. Other AnalyticsAlias kinds are logged without
            // parameters.
            when (it) {
                is AnalyticsEvent -> {
                    analyticsManager.logEvent(it, "source_screen" to interactor.getSourceScreen())
                }
                else -> {
                    analyticsManager.logEvent(it)
                }
            }

        }
    }

    fun onBackClicked() {
        sendEvents(listOf(AnalyticsEvent.VERIFICATION_CLIENT_EMAIL_FORM_BACK_BTN_CLICK))
    }

    fun onNextClicked() {
        sendEvents(listOf(AnalyticsEvent.VERIFICATION_CLIENT_EMAIL_FORM_NEXT_BTN_CLICK))
    }

    fun onSkipClicked() {
        sendEvents(listOf(AnalyticsEvent.VERIFICATION_CLIENT_EMAIL_FORM_SKIP_BTN_CLICK))
    }

    fun onFormViewed() {
        sendEvents(listOf(AnalyticsEvent.VERIFICATION_CLIENT_EMAIL_FORM_VIEW))
    }

    fun onResendClicked() {
        sendEvents(listOf(AnalyticsEvent.VERIFICATION_CLIENT_CONFIRMATION_EMAIL_FORM_RESEND_CLICK))
    }

    fun onConfirmationViewed() {
        sendEvents(listOf(AnalyticsEvent.VERIFICATION_CLIENT_CONFIRMATION_EMAIL_FORM_VIEW))
    }

}
