package com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.fragments.AbstractionDialogFragment
import com.obsazo.taxi.rides.ui.driver.main.DriverActivity
import app.common.createDialog

/**
 * The passenger asks to change the price of the ride in progress: shows the current and the new
 * price; Yes reports the acceptance to the listener, No only closes.
 */
class LorvoVioOrderPriceChangeDialog : AbstractionDialogFragment() {

	private var listener: PriceChangeDialogListener? = null

	override fun initialize() {}

	override fun releaseResources() {}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val newPrice = arguments?.getString(ARG_NEW_PRICE).orEmpty()
		val currentPrice = arguments?.getString(ARG_CURRENT_PRICE).orEmpty()
		val dialog = requireActivity().createDialog(
			title = getString(R.string.order_price_change_success_title),
			message = "$currentPrice → $newPrice",
			negativeText = getString(R.string.no),
			negativeCallback = { _, _ -> dismissAllowingStateLoss() },
			positiveText = getString(R.string.yes),
			positiveCallback = { _, _ ->
				listener?.onPriceChangeAccepted()
				dismissAllowingStateLoss()
			},
			canBackKeyPressed = false
		)
		dialog.setCanceledOnTouchOutside(false)
		return dialog
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Shown in the activity's fragment manager: the listener is the activity, or under
		// DriverActivity its current fragment.
		val activity = hostActivity
		listener = when {
			parentFragment is PriceChangeDialogListener -> parentFragment as PriceChangeDialogListener
			activity is PriceChangeDialogListener -> activity
			activity is DriverActivity -> activity.currentFragment as? PriceChangeDialogListener
			else -> null
		}
	}

	override fun onDetach() {
		listener = null
		super.onDetach()
	}

	interface PriceChangeDialogListener {
		fun onPriceChangeAccepted()
	}

	companion object {
		private const val ARG_NEW_PRICE = "newPrice"
		private const val ARG_CURRENT_PRICE = "currentPrice"

		fun newInstance(newPrice: String, currentPrice: String): LorvoVioOrderPriceChangeDialog {
			val fragment = LorvoVioOrderPriceChangeDialog()
			val arguments = Bundle()
			arguments.putString(ARG_NEW_PRICE, newPrice)
			arguments.putString(ARG_CURRENT_PRICE, currentPrice)
			fragment.arguments = arguments
			return fragment
		}
	}
}
