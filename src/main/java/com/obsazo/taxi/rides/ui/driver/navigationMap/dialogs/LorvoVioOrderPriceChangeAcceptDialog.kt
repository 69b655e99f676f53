/*
 * Shows a bottom-anchored, full-width dialog with a message about an order price change and one
 * confirm button that closes it. The message comes from the text argument set by newInstance, with
 * a default string as fallback. The layout is inflated in onCreateView and reached through a
 * delegate-backed binding from onViewCreated onward. onStart applies the window styling once the
 * dialog window exists.
 */
package com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.databinding.LorvoVioOrderPriceChangeAcceptBinding
import com.obsazo.taxi.rides.fragments.AbstractionDialogFragment

class LorvoVioOrderPriceChangeAcceptDialog : AbstractionDialogFragment() {

	private val binding: LorvoVioOrderPriceChangeAcceptBinding by ViewBindingDelegate(this, LorvoVioOrderPriceChangeAcceptBinding::class)

	override fun initialize() {}

	override fun releaseResources() {}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(DialogFragment.STYLE_NORMAL, R.style.MaterialDialogStyle)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.driver_city_price_change_dialog, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// With isCancelable false, back presses and outside touches do not close the dialog, which
		// leaves the confirm button as the way out.
		isCancelable = false

		var text = getString(R.string.driver_city_order_got_it)

		val textView = binding.messageText
		// Bundle.getString with a default returns the default when the key is missing or mapped to
		// null, so newInstance(null) still shows the default string; null arguments also keep it.
		val argText = arguments?.getString("text", text)
		if (argText != null) {
			text = argText
		}
		textView.text = text

		val onDismiss = View.OnClickListener {
			dismissAllowingStateLoss()
		}

		binding.confirmButton.setOnClickListener(onDismiss)
	}

	/**
	 * Called from onStart, when the dialog and its window exist; each null check simply skips the
	 * styling.
	 */
	private fun applyWindowStyle() {
		if (dialog != null) {
			val window = dialog!!.window
			if (window != null) {
				window.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
				val layoutParams = window.attributes
				layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
				window.attributes = layoutParams
				window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
			}
		}
	}

	override fun onStart() {
		super.onStart()
		applyWindowStyle()
	}


	companion object {
		/**
		 * The text key is written even when text is null, and the reader in onViewCreated treats
		 * that null as the default message.
		 */
		fun newInstance(text: String?): LorvoVioOrderPriceChangeAcceptDialog {
			val fragment = LorvoVioOrderPriceChangeAcceptDialog()
			val arguments = Bundle()
			arguments.putString("text", text)
			fragment.arguments = arguments
			return fragment
		}
	}

}
