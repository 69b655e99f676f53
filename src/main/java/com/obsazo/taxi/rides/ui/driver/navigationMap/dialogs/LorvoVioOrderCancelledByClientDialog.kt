/*
 * Shows a dialog telling the driver that the client cancelled the trip, optionally followed by a
 * commission line, with a single acknowledgement item. Tapping that item or cancelling the dialog
 * both call onCancellationConfirmed on a listener chosen at attach time.
 */
package com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.fragments.AbstractionDialogFragment
import com.obsazo.taxi.rides.ui.driver.main.DriverActivity
import app.common.createDialog

class LorvoVioOrderCancelledByClientDialog : AbstractionDialogFragment() {

	private var listener: Listener? = null

	override fun initialize() {}

	override fun releaseResources() {}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val inflater = requireActivity().layoutInflater
		val dialog = inflater.inflate(R.layout.dialog_different_list_text, null)

		val titleText = dialog.findViewById<TextView>(R.id.text)
		titleText.visibility = View.GONE
		var message = getString(R.string.driver_city_tenders_cancelled_trip_desc)
		// When commissionText is present it goes on its own line below the description; otherwise
		// the message is the description alone.
		arguments?.getString("commissionText")?.let {
			message += "\n$it"
		}
		dialog.findViewById<TextView>(R.id.text2).text = message

		val options = arrayOf(getString(R.string.driver_city_tenders_cancelled_trip_got_it))
		val adapter = ArrayAdapter(
			requireActivity(),
			R.layout.view_dialog_list_item_white, options
		)
		val list = dialog.findViewById<ListView>(R.id.list)
		list.adapter = adapter
		// The list has one entry, so position 0 is the acknowledgement; dismissAllowingStateLoss
		// lets the dismiss go through even after the host's state has been saved.
		list.setOnItemClickListener { parent, v, position, id ->
			if (position == 0) {
				listener?.onCancellationConfirmed()
				dismissAllowingStateLoss()
			}
		}

		val builder = requireActivity().createDialog(
			view = dialog,
			canBackKeyPressed = false
		)
		builder.setCanceledOnTouchOutside(false)
		return builder
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		val activity = hostActivity
		// The activity itself comes first; for a DriverActivity that is not a listener, its
		// current fragment is tried, and otherwise listener stays null.
		when {
			activity is Listener -> listener = activity as Listener?
			activity is DriverActivity -> {
				val candidate = activity.currentFragment
				if (candidate is Listener) {
					listener = candidate as Listener?
				}
			}
		}
	}

	/**
	 * Cancelling sends the same confirmation as the list item, so either way of leaving notifies
	 * the listener.
	 */
	override fun onCancel(dialog: DialogInterface) {
		super.onCancel(dialog)
		listener?.onCancellationConfirmed()
	}

	override fun onDetach() {
		listener = null
		super.onDetach()
	}

	interface Listener {
		fun onCancellationConfirmed()
	}


	companion object

}
