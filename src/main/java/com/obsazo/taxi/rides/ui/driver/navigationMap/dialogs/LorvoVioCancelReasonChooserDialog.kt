/*
 * Builds a bottom-anchored dialog with one button per top-level ride cancellation reason, read
 * from an injected data source, and reports the tapped reason's id to the parent fragment or host
 * activity. Injection in initialize uses a component keyed by the parent map fragment's tenderId.
 * The buttons are created in onCreateView from that source. Each button stores its reason id as
 * its tag, and the shared onClick reads it back. onStart then makes the window full width with a
 * transparent background.
 */
package com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.data.ReasonData
import app.ui.binding8.ScrollButtonBinding
import com.obsazo.taxi.rides.fragments.AbstractionDialogFragment
import com.obsazo.taxi.rides.ui.driver.navigationMap.DriverNavigationMapFragment
import com.obsazo.taxi.rides.ui.driver.navigationMap.DriverNavigationMapV2Fragment
import com.google.android.material.button.MaterialButton
import app.component.AppComponentHolder
import app.driver.city.RideDataSource
import javax.inject.Inject

class LorvoVioCancelReasonChooserDialog : AbstractionDialogFragment(), View.OnClickListener {

	@Inject
	lateinit var driverNavigationMapInteractor: RideDataSource

	private var binding: ScrollButtonBinding? = null
	private var listener: CancelReasonChooserDialogListener? = null

	/**
	 * Only the two map fragment types supply a tenderId; under any other parent nothing is
	 * injected, and the later read of the lateinit source in populateReasons throws.
	 */
	override fun initialize() {
		val candidate = parentFragment
		when {
			candidate is DriverNavigationMapFragment ->
				AppComponentHolder.instance.getKeyedComponent(candidate.tenderId).injectCancelReasonChooser(this)
			candidate is DriverNavigationMapV2Fragment ->
				AppComponentHolder.instance.getKeyedComponent(candidate.tenderId).injectCancelReasonChooser(this)
		}
	}

	override fun releaseResources() {}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(DialogFragment.STYLE_NORMAL, R.style.MaterialDialogStyle)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = ScrollButtonBinding.inflate(inflater, container, false)

		populateReasons()
		return binding?.root
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		val candidate1 = parentFragment
		val candidate2 = hostActivity
		listener = when {
			candidate1 is CancelReasonChooserDialogListener -> candidate1
			candidate2 is CancelReasonChooserDialogListener -> candidate2
			else -> null
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding?.actionButton?.setOnClickListener {
			dismiss()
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

	override fun onStart() {
		super.onStart()
		configureWindow()
	}

	private fun populateReasons() {
		// A null list leaves the dialog with no reason buttons.
		val stops: ArrayList<ReasonData>? = driverNavigationMapInteractor.getCancelReasons()
		if (stops != null) {
			// position counts only the buttons that were added, so skipped child reasons leave no
			// gaps: for parentIds null, 5, 0 the first and third reasons get positions 0 and 1.
			var position = 0
			for (reason in stops) {
				// Only top-level reasons get a button
				if (reason.parentId != null && reason.parentId != 0L) {
					continue
				}
				addReasonButton(reason, position++)
			}
		}
	}

	private fun addReasonButton(reason: ReasonData, position: Int) {
		// The system display density converts the 16dp bottom margin to pixels, e.g. 32 px at
		// density 2.0.
		val displayMetrics = Resources.getSystem().displayMetrics
		val density = displayMetrics.density
		val context = hostActivity
		if (context != null) {
			val button = MaterialButton(context)
			// The tag must be an Int because onClick casts it back with as Int.
			button.tag = reason.id.toInt()
			button.text = reason.text
			val params = LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT
			)
			params.bottomMargin = (16 * density).toInt()
			button.layoutParams = params
			// Clearing the transformation method shows the reason text as given instead of in all
			// caps.
			button.transformationMethod = null
			binding?.let {
				// Index position + 1 keeps the first child of contentLayout in front, so reasons
				// at positions 0 and 1 land at indices 1 and 2.
				it.contentLayout.addView(button, position + 1)
			}
			button.setOnClickListener(this)
		}
	}

	override fun onClick(v: View) {
		// Only Button views are handled, and a tap is reported only when a listener was found at
		// attach time.
		if (v is Button) {
			val id = v.tag as Int
			if (listener != null) {
				listener?.onReasonClicked(id, v)
			}
		}
	}

	private fun configureWindow() {
		// Runs from onStart, once the dialog and its window exist; if either is missing the
		// styling is skipped.
		val dialog = dialog ?: return
		val window = dialog.window ?: return
		window.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
		val layoutParams = window.attributes
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
		window.attributes = layoutParams
		window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
	}

	interface CancelReasonChooserDialogListener {
		fun onReasonClicked(reasonId: Int, view: View?)
	}


	companion object

}
