/*
 * Declares both sides of the driver rating screen: the view exposes form inputs, text, avatar,
 * toasts, an error dialog and closing, while the presenter takes saved state, intent and component
 * in init, then handles rating changes, submit and back.
 */
package com.obsazo.taxi.rides.ui.client.dorlanor

import android.content.Intent
import android.os.Bundle
import com.obsazo.taxi.rides.core.data.data.TenderData
import app.dorlanor.DorlaNorComponent

interface DorlaNorContract {
	interface View2 {
		fun setRatingHint(text: String)

		fun setSubmitVisible(value: Boolean)

		fun getRating(): Float

		fun getComment(): String

		fun onReviewSkipped()

		fun showToast(text: String)

		fun navigateBack()

		fun closeScreen()

		fun setTripRoute(text: String)

		fun setDriverName(text: String)

		fun loadAvatar(url: String)

		fun showErrorDialog()
	}

	interface Presenter {
		fun init(
			savedState: Bundle?, intent: Intent?, component: DorlaNorComponent?
		)

		fun submitReview()

		fun setRating(rating: Float)

		fun handleBack()

		fun getTender(): TenderData?

		fun onDestroy()
	}
}
