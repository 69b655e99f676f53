/*
 * Shows a non-cancellable "review later" prompt whose two buttons both end by posting an empty
 * signal on the injected status relay. The positive button also switches off the stored preference
 * that enables this prompt for the client. The relay comes from the review-rate component, looked
 * up by the host activity's hash code. When the host is the rating screen, which uses its own hash
 * code as the key, both share one component; `releaseResources` removes it under the same key.
 */
package com.obsazo.taxi.rides.ui.client.reviewDriver

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.fragments.AbstractionDialogFragment
import app.common.createDialog
import app.component.AppComponentHolder
import javax.inject.Inject
import app.prefs.AppPreferences
import app.di.providers.StatusRelay
import signals.Signals

class CanReviewLaterDialog :
    AbstractionDialogFragment() {

    @Inject
    lateinit var events: StatusRelay

    /**
     * Uses the same key expression as `initialize`, including the fallback to 0 when there is no
     * host activity, so it removes the entry that `initialize` looked up.
     */
    override fun releaseResources() {
        AppComponentHolder.removeReviewRateComponent(hostActivity?.hashCode() ?: 0)
    }

    /**
     * Passes `getFragmentComponent` as the factory for this key and injects `events` from the
     * component it gets back. `events` is lateinit, so reading it before this runs throws.
     */
    override fun initialize() {
        AppComponentHolder
            .getReviewRateComponent(
                hostActivity?.hashCode() ?: 0
            ) { getFragmentComponent() }
            .injectCanReviewLaterDialog(this)
    }

    private fun getFragmentComponent() =
        AppComponentHolder.appComponent.reviewRateComponentFactory().create()

    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog {
        // Both buttons are wired to this one handler, which branches on `buttonId`; any id other
        // than positive only posts the signal.
        fun handleDialogButtonClick(
            dialog: DialogInterface?,
            buttonId: Int
        ) = when (buttonId) {
            DialogInterface.BUTTON_POSITIVE -> {
                // The preference is written only while a host activity exists, but the signal
                // below is posted either way.
                hostActivity?.let { activity ->
                    AppPreferences.getInstance(activity).setClientReviewLaterDialogShowEnabled(false)
                }
                events.postStatus(Signals.empty())
            }
            else -> events.postStatus(Signals.empty())
        }

        // `canBackKeyPressed = false` is passed so the prompt is left only through one of its two
        // buttons.
        return requireActivity().createDialog(
            message = getString(R.string.rate_driver_exit_text),
            positiveText = getString(R.string.rate_driver_exit_approve),
            positiveCallback = ::handleDialogButtonClick,
            negativeText = getString(R.string.rate_driver_exit_continue),
            negativeCallback = ::handleDialogButtonClick,
            canBackKeyPressed = false
        )
    }
}
