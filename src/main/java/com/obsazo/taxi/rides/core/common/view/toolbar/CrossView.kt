/*
 * A rounded, elevated card that works as a close control. A debounced click shows
 * ConfirmExitBottomSheetDialog through the hosting FragmentActivity's fragment manager and logs an
 * analytics event. The dialog is tagged "CONFIRM_DIALOG_TAG", and that tag is checked before
 * showing, so a second dialog is not opened while one is already present.
 */
package com.obsazo.taxi.rides.core.common.view.toolbar

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import app.common.DimensionUtils
import app.common.setDebouncedClickListener
import app.di2.ComponentHolder
import app.resources.ColorIds
import app.result.StringRes
import app.ui.layout.IncludeBinding
import com.obsazo.taxi.rides.core.common.extensions.inflateBinding
import com.obsazo.taxi.rides.core.common.view.dialogs.ConfirmExitBottomSheetDialog

class CrossView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyle: Int = 0,
) : CardView(context, attrs, defStyle) {

	private companion object {
		val CORNER_RADIUS = DimensionUtils.dpToPxSystem(8).toFloat()
		val CARD_ELEVATION = DimensionUtils.dpToPxSystem(6).toFloat()
	}

	/**
	 * Resolved on first use, which is the first click that passes the dialog check. The cast
	 * throws if the application context is not a ComponentHolder.
	 */
	private val analyticsManager: AnalyticsManager by lazy {
		(context.applicationContext as ComponentHolder)
			.appComponent
			.analyticsManager()
	}

	init {
		// The included layout is attached to this card, and its root carries the accessibility
		// description.
		inflateBinding(IncludeBinding::class, LayoutInflater.from(this.context), this, true).root.contentDescription =
			context.getString(StringRes.crossContentDescription)

		radius = CORNER_RADIUS
		cardElevation = CARD_ELEVATION
		setCardBackgroundColor(buildTextColorStateList())

		// The fragment manager is read once, at construction. When the context is not a
		// FragmentActivity it is null, and clicks do nothing.
		val fragmentManager = (context as? FragmentActivity)
			?.supportFragmentManager

		setDebouncedClickListener {
			showExitDialog(fragmentManager)
		}
	}

	private fun showExitDialog(fragmentManager: FragmentManager?) {
		// No event is tracked and no dialog is shown unless a manager exists and no fragment with
		// the tag is present.
		if (fragmentManager != null &&
			fragmentManager.findFragmentByTag("CONFIRM_DIALOG_TAG") == null
		) {
			analyticsManager.trackEvent(AnalyticsEvent.MENU_CLIENT_EXIT_MODULE_CLICK)
			ConfirmExitBottomSheetDialog().show(
				fragmentManager,
				"CONFIRM_DIALOG_TAG",
			)
		}
	}

	private fun buildTextColorStateList(): ColorStateList {
		// Paired by position with colors, so states[i] takes colors[i].
		val states = arrayOf(
			intArrayOf(android.R.attr.stateNotNeeded),
			intArrayOf(android.R.attr.state_pressed),
		)
		val colors = intArrayOf(
			ContextCompat.getColor(context, ColorIds.cardBackground),
			ContextCompat.getColor(context, ColorIds.cardBackgroundPressed),
		)
		return ColorStateList(states, colors)
	}
}
