/*
 * Presenter that holds one review session's order and action, deserialized with Gson in
 * restoreState and serialized back in saveState. Rating and comment input is checked and pushed to
 * two BehaviorRelays. submitReview sends the review through the repository. On success,
 * submitRating picks a follow-up dialog code and a snackbar state, publishes them as a pair on
 * statusSubject and bumps a completion counter. The driver, order and ids come from the restored
 * tender, so restoreState has to run before they are read.
 */
package app.di.providers

import android.os.Bundle
import app.actions.ActionRouter
import app.common.longOrZero
import app.config3.TimeoutConfig
import app.coroutines.RequestExecutor
import app.data.repository.ReviewRepository
import app.driverorder.convert.UserNotifier
import app.prefs.AppPreferences
import app.review.AddReviewParams
import app.review.SnackbarData
import app.util.DeviceInfo
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.data.data.DriverData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppCitySectorData
import com.obsazo.taxi.rides.core.network_api.network.NetworkException
import com.obsazo.taxi.rides.core.stream_api.entity.ActionData
import com.google.gson.Gson
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import kotlin.random.Random
import io.reactivex.rxjava3.core.Observable
import payment3.PaymentState

class ReviewPresenter2(
    private val app: MainApplication,
    private val actionManager: ActionRouter,
    private val onlineBankInteractor: PaymentState,
    private val sector: ClientAppCitySectorData,
    private val gson: Gson,
    private val repository: ReviewRepository,
    private val networkCallExecutor: RequestExecutor,
    private val userRepository: UserNotifier
) : ReviewContract {

    /**
     * Null until restoreState finds a serialized tender. While null, getDriver and getOrder return
     * null and submitReview falls back through longOrZero for its ids.
     */
    private var tender: WelleViaData? = null
    private var action: ActionData? = null
    private var clearRequested = false

    /**
     * Both BehaviorRelays start at false and replay their latest value, so a new subscriber sees
     * no rating error and an invalid comment until input arrives.
     */
    private val errorSubject = BehaviorRelay.createDefault(false)
    private val commentValidSubject = BehaviorRelay.createDefault(false)
    /**
     * A PublishRelay keeps no value, so a status reaches only subscribers attached when it is
     * emitted.
     */
    private val statusSubject = PublishRelay.create<Pair<Int, SnackbarState?>>()

    override fun getDriver(): DriverData? {
        return tender?.driverData
    }

    override fun getRatingErrorObservable(): Observable<Boolean> {
        return errorSubject
    }

    override fun restoreState(args: Bundle?, savedInstanceState: Bundle?) {
        // Arguments win whenever they carry the tender key. If neither Bundle applies, the fields
        // keep whatever they already held.
        when {
            args != null && args.containsKey(ARG_TENDER) -> {
                tender = gson.fromJson(
                    args.getString(ARG_TENDER),
                    WelleViaData::class.java
                )
                // When the action key is missing, getString yields null and Gson returns null for
                // null input, so action stays null.
                action = gson.fromJson(
                    args.getString(ARG_ACTION),
                    ActionData::class.java
                )
                clearRequested = args.getBoolean(ARG_CONFIRMATION, false)
            }
            savedInstanceState != null -> {
                tender = gson.fromJson(
                    savedInstanceState.getString(ARG_TENDER),
                    WelleViaData::class.java
                )
                action = gson.fromJson(
                    savedInstanceState.getString(ARG_ACTION),
                    ActionData::class.java
                )
                clearRequested = savedInstanceState.getBoolean(ARG_CONFIRMATION, false)
            }
        }
        // Runs after either branch, or when neither applies, so the payment state always mirrors
        // the current tender, even as nulls.
        onlineBankInteractor.bankName = tender?.driverData?.onlineBankNumber
        onlineBankInteractor.paymentInfo = tender?.ordersData?.paymentInfo
    }

    override fun isEmptyRating(rating: Float): Boolean {
        return rating == 0.0f
    }

    override suspend fun submitReview(rating: Float, comment: String?, selectedTagIds: List<Long>?) {
        // toInt truncates, so a rating of 4.5 is sent as 4.
        val addReviewParams = AddReviewParams(
            rating.toInt(),
            comment,
            selectedTagIds.orEmpty(),
            tender?.orderId.longOrZero(),
            tender?.driverData?.userId.longOrZero(),
            null
        )
        // Only a NeedShowMessage whose text is exactly "Request is not found" emits a status. Any
        // other failure ends quietly with nothing published.
        runCatching { repository.addReview(addReviewParams, true) }
            .onSuccess { submitRating(rating) }
            .onFailure { throwable ->
                if (throwable is NetworkException.NeedShowMessage && throwable.info.text == "Request is not found") {
                    statusSubject.accept(TimeoutConfig.INSTANCE.emptyPair as Pair<Int, SnackbarState?>)
                }
            }
    }

    override fun getOrder(): OrdersData? {
        return tender?.ordersData
    }

    override fun isOnlineBankConnected(): Boolean {
        return onlineBankInteractor.isReviewAppInstalled()
    }

    override fun isCommentTooShort(comment: String): Boolean {
        return !isCommentLongEnough(comment)
    }

    override fun getCommentValidObservable(): Observable<Boolean> {
        return commentValidSubject
    }

    override fun saveState(outState: Bundle?) {
        outState?.putString(ARG_TENDER, gson.toJson(tender))
        // Written only when present, so a later restore reads the missing key back as a null
        // action.
        action?.let { outState?.putString(ARG_ACTION, gson.toJson(it)) }
        // Persisting the flag lets the savedInstanceState branch of restoreState recover it after
        // recreation.
        outState?.putBoolean(ARG_CONFIRMATION, isClearRequested())
    }

    override fun setComment(comment: String) {
        // For example, "ok" (length 2) emits false and "fine" emits true.
        commentValidSubject.accept(isCommentLongEnough(comment))
    }

    override fun shouldShowBlacklist(rating: Float): Boolean {
        // Only an exact rating of 1.0 qualifies, and only while the sector has the blacklist
        // enabled.
        return sector.isBlackListEnabled && rating == 1.0f
    }

    override fun onRatingChanged(rating: Float) {
        // Zero is treated as a cleared rating, so any shown error is withdrawn instead of raised.
        if (rating == 0.0f) {
            errorSubject.accept(false)
            return
        }
        // A rating inside 1 to 3 emits false, while 4.0 or 5.0 emits true.
        val isValid = isRatingInRange(rating)
        errorSubject.accept(!isValid)
    }

    override fun dismissAction() {
        // Does nothing unless restoreState deserialized an action.
        action?.let { actionManager.onActionStarted(it) }
    }

    override suspend fun blockUser(driverId: Long) {
        networkCallExecutor.execute { userRepository.addToBlacklist(driverId) }
    }

    override fun isRatingValid(rating: Float): Boolean {
        return isRatingInRange(rating)
    }

    override fun getStatusObservable(): Observable<Pair<Int, SnackbarState?>> {
        return statusSubject
    }

    override fun isClearRequested(): Boolean {
        return clearRequested
    }

    override fun isPaymentEnabled(): Boolean {
        return AppPreferences.getInstance(app).isClientReviewLaterDialogShowEnabled
    }

    override fun getSavedComment(): String {
        return AppPreferences.getInstance(app).reviewTagsAndTitles.orEmpty()
    }

    private fun isCommentLongEnough(comment: String): Boolean {
        return comment.length >= 3
    }

    private fun isRatingInRange(rating: Float): Boolean {
        // The range is closed, so 1.0 and 3.0 pass, 3.5 passes and 0.5 fails.
        return rating in 1.0f..3.0f
    }

    private val isNotHuaweiDevice: Boolean
        get() {
            val isHuaweiDevice = DeviceInfo.isHuaweiDevice
            return !isHuaweiDevice
        }

    /**
     * Ratings between 3 and 4 fall through both ranges. For example, 3.5 yields null, so its
     * status pair carries no snackbar state.
     */
    private fun mapRatingToFeedback(rating: Float): SnackbarState? {
        return when {
            rating in 1.0f..3.0f -> SnackbarState.LowRate(SnackbarData.shortPreset())
            rating in 4.0f..5.0f -> SnackbarState.HighRate(SnackbarData.longPreset())
            else -> null
        }
    }

    private fun submitRating(rating: Float) {
        // Which follow-up dialog to offer after the review; 0 means none
        val dialogState = when {
            shouldShowPrompt(rating) -> 1
            shouldShowSecondPrompt(rating) -> 2
            shouldShowStorePrompt(rating) -> 3
            else -> 0
        }
        statusSubject.accept(Pair(dialogState, mapRatingToFeedback(rating)))
        // Incremented after every successful submission, whichever dialog was chosen.
        AppPreferences.getInstance(app).incrementClientCityDoneCount()
    }

    private fun shouldShowPrompt(rating: Float): Boolean {
        // The double negation makes this true only when DeviceInfo reports the flagged device
        // type. shouldShowSecondPrompt covers the opposite case.
        return !isNotHuaweiDevice && shouldShowRatingPrompt(rating)
    }

    private fun shouldShowRatingPrompt(rating: Float): Boolean {
        val isMaxRating = rating == 5.0f
        val isShown = AppPreferences.getInstance(app).isReviewDialogShowed
        // Requires exactly 5.0, a dialog not yet marked as shown, and a random draw below 0.4,
        // which passes about 40% of the time.
        return isMaxRating && !isShown && Random.nextFloat() < 0.4f
    }

    private fun shouldShowSecondPrompt(rating: Float): Boolean {
        // Same 5-star random check as shouldShowRatingPrompt, limited to counts 0, 1 and 2 of the
        // in-app dialog.
        return isNotHuaweiDevice &&
                shouldShowRatingPrompt(rating) &&
                AppPreferences.getInstance(app).inAppReviewDialogShowedCount < 3
    }

    private fun shouldShowStorePrompt(rating: Float): Boolean {
        // Includes fractional ratings such as 4.5, unlike the exact 5.0 check used for the other
        // prompts.
        val isHighRating = rating in 4.0f..5.0f
        val shownCount = AppPreferences.getInstance(app).shareDialogShowedCount
        return isHighRating && shownCount < 3 && Random.nextFloat() < 0.4f
    }

    companion object {
        /**
         * These keys are shared by restoreState and saveState and must match between them.
         */
        private const val ARG_TENDER = "tender"
        private const val ARG_ACTION = "actionData"
        private const val ARG_CONFIRMATION = "clear"
    }
}
