/*
 * Shows a yes/no prompt for cancelling an offer and passes a "yes" on to a ConfirmCallback. In
 * initialize, the dialog is handed to the host DriverActivity's map component. setListener must be
 * called before the positive button can be tapped.
 */
package com.obsazo.taxi.rides.ui.driver.common

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.fragments.AbstractionDialogFragment
import com.obsazo.taxi.rides.ui.driver.main.DriverActivity
import app.common.createDialog

class DriverConfirmCancelOfferDialog : AbstractionDialogFragment(),
    DialogInterface.OnClickListener {

    /**
     * This is lateinit, so tapping "yes" before setListener has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: ConfirmCallback

    override fun initialize() {
        // The safe cast means that when the host is not a DriverActivity, nothing is injected and
        // no error is raised.
        val presenter = (hostActivity as? DriverActivity)?.getMapComponent()
        presenter?.injectCancelOfferDialog(this)
    }

    override fun releaseResources() {}

    fun setListener(listener: ConfirmCallback) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val message = getString(R.string.driver_confirm_cancel_offer)
        val buttonYesTitle = getString(R.string._yes)
        val buttonNoTitle = getString(R.string._no)
        return requireActivity().createDialog(
            message = message,
            positiveText = buttonYesTitle,
            positiveCallback = this,
            negativeText = buttonNoTitle,
            negativeCallback = this,
            canBackKeyPressed = false
        )
    }

    /**
     * Both buttons arrive here because this dialog is passed as both callbacks. The negative
     * branch dismisses, while the positive branch only calls onConfirm and does no dismissing
     * itself.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> listener.onConfirm()
            DialogInterface.BUTTON_NEGATIVE -> super.dismiss()
        }
    }

    interface ConfirmCallback {
        fun onConfirm()
    }
}
