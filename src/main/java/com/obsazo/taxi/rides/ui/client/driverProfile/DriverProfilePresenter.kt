/*
 * Drives a driver profile screen. attach reads a driver JSON from the intent or the extras,
 * falling back to the extras, and pushes name, age, rating, ride count, car and phone-action state
 * to the view. It also reads an optional offer. onViewReady and onSecondaryClick fetch pages of
 * reviews through the same request. handleGetReviewSuccess appends each page to the shared reviews
 * list that the listModel adapter wraps. attach must run first, because it injects every lateinit
 * field, and onDestroy cancels the coroutine scope.
 */
package com.obsazo.taxi.rides.ui.client.driverProfile

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ride.api.PhoneCaller
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.data.DriverData
import com.obsazo.taxi.rides.core.data.data.OfferData
import com.obsazo.taxi.rides.managers.ResourceFileProvider
import com.google.gson.Gson
import app.common.toColorName
import app.common.intOrZero
import app.common.longOrZero
import app.coroutines.launchCatching
import app.driverprofile.DriverProfileComponent
import app.driverprofile.DriverProfileReviewAdapter
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import app.data.repository.ReviewRepository
import app.review.GetReviewParams
import app.reviews.ReviewItem
import app.reviews.ReviewStat
import app.tender.SectorTenderRepository

class DriverProfilePresenter : DriverProfileContract.Presenter {

    companion object {
        // One review more than a page is requested to tell whether a further page exists
        private const val PAGE_SIZE = 11
    }

    /**
     * These lateinit fields are set only by injector?.injectPresenter in attach, so a null
     * injector leaves them unset and the first access throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var view: DriverProfileContract.View

    @Inject
    lateinit var reviewRepository: ReviewRepository

    @Inject
    lateinit var resourceManager: ResourceFileProvider

    @Inject
    lateinit var interactor: SectorTenderRepository

    @Inject
    lateinit var nativeCallManagerApi: PhoneCaller

    /**
     * Created on first use, so onDestroy creates and cancels a scope even when no request was
     * launched.
     */
    private val scope by lazy { MainScope() }

    @Inject
    lateinit var gson: Gson
    private var driver: DriverData? = null
    private var offer: OfferData? = null
    private var type: String? = null
    /**
     * Null until attach parses a driver; its size is also the offset of the next review request.
     */
    private var reviews: ArrayList<ReviewItem>? = null
    /**
     * Holds whatever adapter listModel built last, the only one handleGetReviewSuccess notifies.
     */
    private var adapter: DriverProfileReviewAdapter? = null

    override fun attach(
        extras: Bundle?,
        intent: Intent?,
        injector: DriverProfileComponent?
    ) {
        injector?.injectPresenter(this)

        // Close happens only when both sources are non-null and lack the key; a null intent or
        // null extras makes that side null rather than false, so parsing proceeds.
        if (intent?.hasExtra("driver") == false && extras?.containsKey("driver") == false) {
            view.close()
        } else {
            driver = if (intent?.hasExtra("driver") == true) {
                DriverData(gson.fromJson(intent.getStringExtra("driver"), DriverData::class.java))
            } else {
                DriverData(gson.fromJson(extras?.getString("driver", ""), DriverData::class.java))
            }
            // Null when the intent is null, and then the phone action stays hidden because the
            // check below requires exactly true.
            val phoneEnable = intent?.getBooleanExtra("canCall", true)

            view.showAvatar(driver?.avatarMedium)

            val fullName: String? = driver?.userName

            // Without an age only the name is shown; otherwise the {name} and {age} tokens of the
            // template are replaced, with a null name becoming empty.
            if (driver?.getAge() == null) {
                view.showCarModel(fullName)
            } else {
                driver?.getAge()?.let { age ->
                    val ageText = resourceManager.getPluralString(
                        R.plurals.driver_plural_age,
                        age,
                        age
                    )

                    val tmpText = resourceManager.getString(R.string.driver_profile_info)
                    view.showCarModel(
                        tmpText.replace("{name}", fullName.orEmpty()).replace("{age}", ageText)
                    )
                }
            }

            // A type from the intent wins over one in the extras; the chosen value is also sent
            // with every review request.
            if (intent?.hasExtra("type") == true) {
                this.type = intent.getStringExtra("type")
                if ("intercity" == this.type) {
                    driver?.let {
                        view.showRating(
                            it.ratingIntercity
                        )
                    }
                    // When there is no rating text, this intent-supplied branch passes
                    // R.string.view, as the extras branch does.
                    driver?.let {
                        view.showRatingText(
                            if (it.hasRating() && it.ratingTxt.isNotEmpty()) it.ratingTxt
                            else resourceManager.getString(R.string.view)
                        )
                    }
                    driver?.let {
                        view.showRideCount(
                            it.performedOrderCountIntercity
                        )
                    }
                } else {
                    driver?.let {
                        view.showRating(
                            it.rating
                        )
                    }
                    // When driver is null this shows the text "null", since toString is called on
                    // a null Double-like value.
                    view.showRatingText(driver?.rating.toString())
                    driver?.let {
                        view.showRideCount(
                            it.performedOrderCount
                        )
                    }
                }
            } else if (extras?.containsKey("type") == true) {
                this.type = extras.getString("type")
                if ("intercity" == this.type) {
                    driver?.let {
                        view.showRating(
                            it.ratingIntercity
                        )
                    }
                    driver?.let {
                        view.showRatingText(
                            if (it.hasRating() && it.ratingTxt.isNotEmpty()) it.ratingTxt
                            else resourceManager.getString(R.string.view)
                        )
                    }
                    driver?.let {
                        view.showRideCount(
                            it.performedOrderCountIntercity
                        )
                    }
                } else {
                    driver?.let {
                        view.showRating(
                            it.rating
                        )
                    }
                    view.showRatingText(driver?.rating.toString())
                    driver?.let {
                        view.showRideCount(
                            it.performedOrderCount
                        )
                    }
                }
            } else {
                // No type anywhere: type stays null and the general rating and ride count are
                // shown.
                driver?.let { view.showRating(it.rating) }
                view.showRatingText(driver?.rating.toString())
                driver?.let { view.showRideCount(it.performedOrderCount) }
            }

            val colorName = driver?.carColor.toColorName(resourceManager)
            // Visible only when the phone is non-empty and canCall resolved to true.
            view.setActionVisible(driver?.phone.isNullOrEmpty().not() && phoneEnable == true)

            view.showName("${driver?.carName} ${driver?.carModel}")
            view.showCarColor(colorName)
            view.showPhoneNumber(driver?.carGosNomer)

            // Loading stays on and content off until a review request ends.
            view.setLoadingVisible(true)
            view.setContentVisible(false)

            reviews = ArrayList()
        }

        // Runs even after view.close() above, so an offer is still parsed when no driver was
        // found.
        if (intent?.hasExtra("offer") == true) {
            offer = gson.fromJson(intent.getStringExtra("offer"), OfferData::class.java)
        } else if (extras?.containsKey("offer") == true) {
            offer = gson.fromJson(extras.getString("offer", ""), OfferData::class.java)
        }
    }

    /**
     * Each read builds a new adapter over the same reviews list; if reviews is null both the
     * result and the stored adapter become null.
     */
    override val listModel: DriverProfileReviewAdapter? get() =
        reviews?.let { DriverProfileReviewAdapter(it) }.also {
            adapter = it
        }

    override fun onViewReady() {
        // Passes four handlers to launchCatching: footer and link hidden, handleGetReviewSuccess
        // for the fetched ReviewStat, updateEmptyState, and loading plus footer hidden.
        scope.launchCatching(
            {
                view.setFooterVisible(false)
                view.setFooterLinkVisible(false)
            },
            this::handleGetReviewSuccess,
            { updateEmptyState() },
            {
                view.setLoadingVisible(false)
                view.setFooterVisible(false)
            }
        ) {
            // The offset equals the number of reviews kept so far, so the first request starts at
            // 0; a missing userId is sent as 0.
            reviewRepository.getReviewStats(
                GetReviewParams(
                    driver?.userId.longOrZero(),
                    reviews?.size.intOrZero(),
                    PAGE_SIZE,
                    type,
                    2
                )
            )
        }
    }

    override fun onPrimaryClick() {
        // The offer is saved only when the call request returned true and an offer was parsed in
        // attach.
        val result = nativeCallManagerApi.callByPhoneNumber(driver?.phone.orEmpty())
        if (result) offer?.let { interactor.saveOffer(it) }
    }

    override fun onSecondaryClick() {
        // Same request as onViewReady, but the footer is shown while it runs, so this serves as
        // the load-more action.
        scope.launchCatching(
            {
                view.setFooterVisible(true)
                view.setFooterLinkVisible(false)
            },
            this::handleGetReviewSuccess,
            { updateEmptyState() },
            {
                view.setLoadingVisible(false)
                view.setFooterVisible(false)
            }
        ) {
            reviewRepository.getReviewStats(
                GetReviewParams(
                    driver?.userId.longOrZero(),
                    reviews?.size.intOrZero(),
                    PAGE_SIZE,
                    type,
                    2
                )
            )
        }
    }

    /**
     * Cancelling the scope stops a pending request, so its handlers do not run against a destroyed
     * view.
     */
    override fun onDestroy() = scope.cancel()

    private fun handleGetReviewSuccess(reviewStat: ReviewStat) {
        // Items are appended before the size check, so the look-ahead item briefly enters the
        // list. For example, with 10 kept and 11 returned the list grows to 21, the last one is
        // removed to give 20, and the link appears. With 7 returned all stay and the link hides.
        reviews?.addAll(reviewStat.items)

        if (reviewStat.items.size == PAGE_SIZE) {
            // Drop the look-ahead item and offer loading the next page
            reviews?.size?.let { reviews?.removeAt(it - 1) }
            view.setFooterLinkVisible(true)
        } else {
            view.setFooterLinkVisible(false)
        }

        // Passes true only when no reviews have been collected at all.
        if (reviews?.size == 0) {
            view.setContentVisible(true)
        } else {
            view.setContentVisible(false)
        }

        // Only the adapter from the latest listModel read is notified.
        this.adapter?.notifyDataSetChanged()
    }

    private fun updateEmptyState() {
        // Shows the load-more link again if the footer is still visible, leaving a way to repeat
        // the request.
        if (view.footerVisibility == View.VISIBLE) {
            view.setFooterLinkVisible(true)
        }
        if (reviews?.size == 0) {
            view.setContentVisible(true)
        } else {
            view.setContentVisible(false)
        }
    }
}
