/*
 * Asks the user whether to share the app, takes its message from ARG_DIALOG_TEXT, and reports the
 * choice as a result key through sendActivityResult. After sending the key, the dialog dismisses
 * itself.
 */
package com.obsazo.taxi.rides.customViews.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.fragments.AbstractionDialogFragment
import app.common.createDialog
import app.common.sendActivityResult

class ShareAppDialog : AbstractionDialogFragment(), DialogInterface.OnClickListener {

    override fun initialize() {
    }

    override fun releaseResources() {

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // May be null when the argument is missing; it is passed straight to createDialog.
        val message: String? =
            arguments?.getString(ARG_DIALOG_TEXT)

        return requireActivity().createDialog(
            getString(R.string.referral_share_dialog_title),
            message,
            positiveText = getString(R.string.dialog_button_ok),
            positiveCallback = this,
            negativeText = getString(R.string.referral_share_dialog_negative),
            negativeCallback = this
        )
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                // Each button sends its own key first and then dismisses, so the key that arrives
                // tells the receiver which button was chosen.
                sendActivityResult(
                    resultKey = ON_SHARE_CLICKED_RESULT
                )
                dismissAllowingStateLoss()
            }
            DialogInterface.BUTTON_NEGATIVE -> {
                sendActivityResult(
                    resultKey = ON_DISMISS_CLICKED_RESULT
                )
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        /**
         * Public so callers can put the message under the same key this dialog reads.
         */
        const val ARG_DIALOG_TEXT = "ARG_DIALOG_TEXT"
        /**
         * Prefixed with the class name; the receiver compares incoming keys against these two
         * values.
         */
        const val ON_SHARE_CLICKED_RESULT = "ShareAppDialog.ON_SHARE_CLICKED_RESULT"
        const val ON_DISMISS_CLICKED_RESULT = "ShareAppDialog.ON_DISMISS_CLICKED_RESULT"
    }

}
