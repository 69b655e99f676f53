/*
 * Asks the user to rate the app with three buttons, and records in AppPreferences whether the
 * prompt has been answered.
 */
package com.obsazo.taxi.rides.customViews.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.fragments.AbstractionDialogFragment
import app.common.createDialog
import app.common.getCoreLabel
import app.prefs.AppPreferences

class ReviewAppDialog : AbstractionDialogFragment(), DialogInterface.OnClickListener {

    override fun initialize() {
    }

    override fun releaseResources() {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // No title is passed, and all three buttons share this fragment as their click handler.
        return requireActivity().createDialog(
                null,
                getString(R.string.text_rate_app),
                positiveText = getString(R.string.dialog_button_show_marketplace),
                positiveCallback = this,
                neutralText = getString(R.string.dialog_button_cancel_confirm),
                neutralCallback = this,
                negativeText = getString(R.string.dialog_negative_btn_caption),
                negativeCallback = this
        )
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                // Marks the review as handled, then opens the URI built from the host activity's
                // getCoreLabel value. This branch does not dismiss the dialog explicitly.
                AppPreferences.getInstance(requireActivity().applicationContext).setReviewDialogShowed(true)
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(hostActivity?.getCoreLabel())))
            }
            // The neutral choice closes the dialog without setting the flag, so it is the only
            // button that leaves the review unrecorded.
            DialogInterface.BUTTON_NEUTRAL -> dismissAllowingStateLoss()
            DialogInterface.BUTTON_NEGATIVE -> {
                AppPreferences.getInstance(requireActivity().applicationContext).setReviewDialogShowed(true)
                // dismissAllowingStateLoss avoids the IllegalStateException that dismiss would
                // throw after the host state is saved.
                dismissAllowingStateLoss()
            }
        }
    }
}
