/*
 * Bottom sheet that asks whether to leave the current flow. Both buttons record an analytics event
 * whose confirmation parameter says which one was pressed; confirming also finishes the current
 * flow from the app component, and both then dismiss the sheet.
 */
package com.obsazo.taxi.rides.core.common.view.dialogs

import android.view.View
import android.os.Bundle
import app.analytics.events.AnalyticsEvent
import app.common.finishFlow
import app.common.getAppComponent
import app.common.setDebouncedClickListener
import app.result.LayoutIds
import com.obsazo.taxi.rides.core.common.databinding.DialogBottomExitConfirmBinding
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment

/** Шторка подтверждения выхода. */
class ConfirmExitBottomSheetDialog : BaseBottomSheetDialogFragment() {

    private val bindingDelegate = ViewBindingDelegate(
        this,
        DialogBottomExitConfirmBinding::class
    )

    private val bindings by bindingDelegate

    override val layoutRes: Int = LayoutIds.dialog_bottom_exit_confirm

    /**
     * The analytics manager is resolved from the app component on first use only, which happens on
     * the first button click.
     */
    private val analyticsLazy = lazy {
        getAppComponent().analyticsManager()
    }
    private val analytics by analyticsLazy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindings.statusView.setOnButtonClickListener(::onConfirmClicked)
        bindings.dialogConfirmButtonNegative.setDebouncedClickListener { onCancelClicked(it) }
    }

    private fun onConfirmClicked(it: View) {
        trackSubmit(true)
        getAppComponent()
            .getCurrentFlow()
            .finishFlow()
        // Allowing state loss lets the dismissal proceed even if the host's state was already
        // saved.
        dismissAllowingStateLoss()
    }

    private fun onCancelClicked(it: View) {
        trackSubmit(false)
        dismissAllowingStateLoss()
    }

    /**
     * Sends "true" or "false" as a string under the confirmation key.
     */
    private fun trackSubmit(isConfirmed: Boolean) = analytics.trackEvent(
        AnalyticsEvent.MENU_CLIENT_EXIT_MODULE_SUBMIT_CLICK,
        params = mapOf("confirmation" to isConfirmed.toString())
    )
}
