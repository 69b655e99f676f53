/*
 * Drives the driver rating screen. init injects itself through the component, restores the tender
 * from the intent or saved state and fills route, driver name and avatar, closing the screen when
 * the tender or its driver is missing. Submit sends the review on a main-thread scope that
 * onDestroy cancels, and back clears the matching stored tender before a one-time dialog or
 * closing.
 */
package com.obsazo.taxi.rides.ui.client.dorlanor

import android.content.Intent
import android.os.Bundle
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.data.DriverData
import com.obsazo.taxi.rides.core.data.data.TenderData
import com.obsazo.taxi.rides.data.AddReviewResponse
import com.obsazo.taxi.rides.managers.ResourceFileProvider
import com.google.gson.Gson
import app.common.longOrZero
import app.coroutines.launchCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import app.prefs.AppPreferences
import app.data.repository.ReviewRepository
import app.review.AddReviewParams
import app.dorlanor.DorlaNorComponent
import app.tender.SectorTenderRepository

class DorlaNorPresenter(
	private val repository: ReviewRepository, private val preferences: AppPreferences
) : DorlaNorContract.Presenter {
	@Inject
	lateinit var view: DorlaNorContract.View2

	@Inject
	lateinit var resourceManager: ResourceFileProvider

	@Inject
	lateinit var gson: Gson

	private val scope by lazy { createScope() }

	@Inject
	lateinit var interactor: SectorTenderRepository
	private var tender: TenderData? = null
	private var driverData: DriverData? = null

	private fun createScope(): CoroutineScope = MainScope()

	/**
	 * Clears the tender stored under "appintercity" only when its orderId equals this one: stored
	 * 42 with current 42 is cleared, while current 7 leaves it in place.
	 */
	private fun clearMatchingTender() {
		interactor.findTenderBySector("appintercity")?.let { data ->
			tender?.orderId?.let {
				if (tender?.orderId == data.orderId) {
					interactor.storeTender(
						null, "appintercity"
					)
				}
			}
		}
	}

	override fun init(
		savedState: Bundle?, intent: Intent?, component: DorlaNorComponent?
	) {
		// Must run first, since gson, view and resourceManager are lateinit fields set by this
		// injection.
		component?.injectPresenter(this)
		// An intent extra wins over saved state.
		if (intent != null && intent.hasExtra("tender")) {
			tender = gson.fromJson(intent.getStringExtra("tender"), TenderData::class.java)
		} else if (savedState != null) {
			tender = gson.fromJson(savedState.getString("tender"), TenderData::class.java)
		}
		val currentTender = tender
		if (currentTender == null) {
			view.closeScreen()
		} else {
			// {from} and {to} become city names, empty when a city is missing; without order data
			// the generic title is used.
			currentTender.ordersData?.let { orderData ->
				view.setTripRoute(
					resourceManager
						.getString(R.string.review_intercity_trip_route)
						.replace("{from}", orderData.city?.name ?: "")
						.replace("{to}", orderData.toCity?.name ?: "")
				)
			} ?: view.setTripRoute(
				resourceManager.getString(R.string.review_intercity_trip_title)
			)
		}

		driverData = tender?.driverData
		val drv = driverData
		if (drv == null) {
			view.closeScreen()
		} else {
			view.loadAvatar(driverData?.avatarMedium ?: "")
			view.setDriverName(driverData?.userName ?: "")
		}
	}

	override fun submitReview() {
		// Read once, so the value sent and compared is the one at tap time, while the comment is
		// read when the request runs.
		val rating = view.getRating()
		if (rating == 0.0f) {
			view.showToast(
				resourceManager.getString(R.string.review_intercity_tip_low_rating)
			)
		} else {
			// navigateBack runs at start and onReviewSkipped in onFinally around addReview; the
			// rating goes through toInt, so 4.5 is sent as 4.
			scope.launchCatching(
				onStart = { view.navigateBack() },
				onSuccess = { response: AddReviewResponse ->
					if (response.code == null) {
						if (rating > 3.0f) {
							view.showToast(
								resourceManager.getString(R.string.review_intercity_tip_high_rating)
							)
						}
						clearMatchingTender()
						view.closeScreen()
					} else if (response.code == 404) {
						view.closeScreen()
					}
				},
				block = {
					repository.addReview(
						AddReviewParams(
							rating = rating.toInt(),
							text = view.getComment(),
							tags = emptyList<Any>(),
							orderId = tender?.orderId.longOrZero(),
							driverId = driverData?.userId.longOrZero(),
							type = "intercity",
						), checkConnectionOnError = true
					)
				},
				onFinally = {
					view.onReviewSkipped()
				},
			)
		}
	}

	override fun setRating(rating: Float) {
		// Hints match only whole values 1 to 5, so 2.5 keeps the previous hint.
		view.setSubmitVisible(rating != 0.0f)
		if (rating == 1.0f) {
			view.setRatingHint(
				resourceManager.getString(R.string.label_invalid_security_terrible)
			)
			return
		} else if (rating == 2.0f) {
			view.setRatingHint(
				resourceManager.getString(R.string.review_intercity_rating_hint_low)
			)
			return
		} else if (rating == 3.0f) {
			view.setRatingHint(
				resourceManager.getString(R.string.review_intercity_rating_hint_medium)
			)
			return
		} else if (rating == 4.0f) {
			view.setRatingHint(resourceManager.getString(R.string.label_order_sheet_good))
			return
		} else if (rating == 5.0f) {
			view.setRatingHint(
				resourceManager.getString(R.string.label_invalid_security_thanks)
			)
			return
		}
	}

	override fun handleBack() {
		clearMatchingTender()
		// Only while the flag is false does back show the dialog, leaving the screen open; after
		// that it closes.
		if (!preferences.isIntercityDoneDialogShowed) {
			view.showErrorDialog()
			preferences.setIntercityDoneDialogShowed(true)
		} else {
			view.closeScreen()
		}
	}

	override fun getTender(): TenderData? = tender

	override fun onDestroy() {
		scope.cancel()
	}

	companion object
}
