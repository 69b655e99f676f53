/*
 * Shows a one-button notice that a price change is waiting for the passenger, and reports its
 * closing to a listener found when the dialog attaches. The listener is looked up in onAttach,
 * called in onDismiss and cleared in onDetach.
 */
package com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.fragments.AbstractionDialogFragment
import com.obsazo.taxi.rides.ui.driver.main.DriverActivity
import app.common.createDialog

/**
 * Tells the driver that a price change is waiting for the passenger's answer. Its only button,
 * like any other way out, closes it and tells the listener.
 */
class LorvoVioOrderPriceChangePendingDialog : AbstractionDialogFragment() {

	private var listener: PendingDialogListener? = null

	override fun initialize() {}

	override fun releaseResources() {}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
		requireActivity().createDialog(
			message = getString(R.string.order_price_change_success_title),
			positiveText = getString(R.string.driver_city_order_got_it),
			positiveCallback = { _, _ -> dismissAllowingStateLoss() },
		)

	override fun onAttach(context: Context) {
		super.onAttach(context)
		val activity = hostActivity
		// Lookup order is the parent fragment, then the host activity, then the current fragment
		// of a DriverActivity. When none of them match, closing notifies no one.
		listener = when {
			parentFragment is PendingDialogListener -> parentFragment as PendingDialogListener
			activity is PendingDialogListener -> activity
			activity is DriverActivity -> activity.currentFragment as? PendingDialogListener
			else -> null
		}
	}

	/**
	 * onDismiss also runs after the button's dismissAllowingStateLoss, so the button callback
	 * needs no listener call of its own.
	 */
	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		listener?.onPendingDialogClosed()
	}

	override fun onDetach() {
		// Clearing the listener stops the detached dialog from holding a reference to its host.
		listener = null
		super.onDetach()
	}

	interface PendingDialogListener {
		/**
		 * The empty default lets a class implement the interface without overriding the method.
		 */
		fun onPendingDialogClosed() {}
	}
}
