/*
 * Shows a two-button confirmation dialog for intercity orders, with its text taken from the
 * fragment arguments. The positive button reports "RESULT_DRIVER_INTERCITY_ADD_OFFER" through
 * sendActivityResult and then closes the dialog. The negative button only closes it, and its label
 * is passed to createDialog only when a non-empty "uriString" argument was given.
 */
package com.obsazo.taxi.rides.ui.driver.main.appintercity.orders

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.obsazo.taxi.rides.R
import app.common.createDialog
import app.common.emptyString
import app.common.sendActivityResult

class DriverAppInterCityDirectDialog : DialogFragment(), DialogInterface.OnClickListener {
    /**
     * Both fields stay empty unless onCreateDialog finds the matching key in the arguments with a
     * non-null value.
     */
    private var msg: String = String.emptyString()
    private var uriString: String = String.emptyString()

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                sendActivityResult("RESULT_DRIVER_INTERCITY_ADD_OFFER")
                // The state-loss variant does not throw if the host has already saved its state
                // when the button is tapped.
                dismissAllowingStateLoss()
            }
            DialogInterface.BUTTON_NEGATIVE -> {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Arguments are read again on every dialog creation, so a recreated dialog shows the same
        // text.
        arguments?.let {
            if (it.containsKey("uriString")) {
                uriString = it.getString("uriString") ?: String.emptyString()
            }
        }

        arguments?.let {
            if (it.containsKey("msg")) {
                msg = it.getString("msg") ?: String.emptyString()
            }
        }
        val positiveButtonId = R.string.generic_ok
        val negativeButtonId = R.string.generic_cancel
        // With no "uriString" argument, negativeText is null and only OK is offered; the same
        // listener still handles both buttons.
        val builder = requireActivity().createDialog(
            getString(R.string.inter_city_orders_title),
            msg,
            positiveText = getString(positiveButtonId),
            positiveCallback = this,
            negativeText = if (uriString.isNotEmpty()) getString(negativeButtonId) else null,
            negativeCallback = this
        )
        return builder
    }
}
