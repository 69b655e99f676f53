/*
 * Shows a dialog where the driver types a free-text cancellation reason and passes it, with a
 * numeric reason id, to the parent fragment or host activity that implements the listener
 * interface. The id comes in through newInstance arguments and is written back in
 * onSaveInstanceState so it survives recreation. The typed text is read from the input field only
 * when the driver submits. The binding is held between onCreateView and onDestroyView and the
 * listener between onAttach and onDetach, and each is cleared at the end of its span.
 */
package com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obsazo.taxi.rides.R
import app.ui.binding8.ScrollEditBinding
import com.obsazo.taxi.rides.fragments.AbstractionDialogFragment
import app.common.clearActivityFocus
import app.common.clearFocusAndHideKeyboard
import logging.Logger
import ui.setupDialog

class LorvoVioCancelOtherReasonDialog : AbstractionDialogFragment() {

	/**
	 * Default string written into the binding's hint view in onCreateView; nothing changes it
	 * after onCreate.
	 */
	private lateinit var reasonText: String
	private var reasonId: Long = 0

	private var binding: ScrollEditBinding? = null
	private var listener: CancelOtherReasonDialogListener? = null

	override fun initialize() {}

	override fun releaseResources() {}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		reasonText = getString(R.string.default_cancel_reason)

		// Arguments take priority: the saved bundle is read only when arguments is null, and a
		// missing key leaves reasonId at 0.
		try {
			val args = arguments
			if (args != null) {
				reasonId = args.getLong("reasonId")
			} else if (savedInstanceState != null) {
				reasonId = savedInstanceState.getLong("reasonId")
			}
		} catch (error: Exception) {
			Logger.d(error)
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = ScrollEditBinding.inflate(inflater, container, false)
		showReasonText()

		return binding?.root
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The parent fragment is checked before the host activity; if neither implements the
		// interface, submissions reach no one.
		val candidate1 = parentFragment
		val candidate2 = hostActivity
		listener = when {
			candidate1 is CancelOtherReasonDialogListener -> candidate1
			candidate2 is CancelOtherReasonDialogListener -> candidate2
			else -> null
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupDialog(this)

		binding?.let {
			val inputField = it.input
			clearActivityFocus(inputField)

			val closeDialog = View.OnClickListener {
				dismiss()
			}

			it.okButton.setOnClickListener(closeDialog)

			// The cancel button delivers the reason after hiding the keyboard; the OK button only
			// dismisses and sends nothing.
			it.cancelButton.setOnClickListener {
				clearFocusAndHideKeyboard(inputField)
				sendReasonToListener()
			}
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}

	override fun onDetach() {
		super.onDetach()
		listener = null
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putLong("reasonId", reasonId)
	}

	private fun showReasonText() {
		binding?.hint?.setText(reasonText)
	}

	private fun sendReasonToListener() {
		// Reads the input at click time; the non-null assertion depends on the click arriving
		// while the view, and so the binding, still exists.
		listener?.onReasonSubmitted(reasonId, binding!!.input.text.toString())
	}

	interface CancelOtherReasonDialogListener {
		fun onReasonSubmitted(reasonId: Long, reasonText: String?)
	}


	companion object {
		fun newInstance(reasonId: Long): LorvoVioCancelOtherReasonDialog {
			val fragment = LorvoVioCancelOtherReasonDialog()
			val args = Bundle()
			args.putLong("reasonId", reasonId)
			fragment.arguments = args
			return fragment
		}
	}

}
