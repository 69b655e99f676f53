/*
 * Drives a trip review screen: it takes view events, passes rating, comment, tag and block or skip
 * actions to the interactor, and pushes UI changes back to a weakly held ReviewView.
 * restoreViewState subscribes to the interactor and relay status streams and binds driver data and
 * the tag adapter, so it needs bindView first for those view calls to land. Every path that closes
 * the screen goes through finishWithRate, which may show a rating dialog, posts any non-null
 * SnackbarState under REVIEW_RATE and closes the view. Coroutines run in a lazily created main
 * scope, while Rx subscriptions collect in a composite disposed in onDestroy.
 */
package app.di.providers

import android.os.Bundle
import analytics.courier.CourierClientDeliveryAnalytics
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import app.analytics.mapper.OrderDtoMapper
import app.config3.TimeoutConfig
import app.coroutines.launchCatching
import app.result.NavigationResultKey
import app.result.ResultBus
import app.ride.api.ResourceProvider
import app.rides.integration.TenderEventTracker
import call.proxy.ProxyCallService
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import review.data.ReviewTagCatalog
import java.lang.ref.WeakReference

class ReviewPresenter(
    private val interactor: ReviewContract,
    private val analytics: AnalyticsManager,
    private val events: StatusRelay,
    private val appsflyerAnalytics: TenderEventTracker,
    private val courierDeliveryAnalytics: CourierClientDeliveryAnalytics,
    private val navigationResultDispatcher: ResultBus,
    private val resourceManagerApi: ResourceProvider,
    private val proxyCallManagerApi: ProxyCallService
) : ReviewView2 {

    /**
     * Holds the status, selection and submit-enabled subscriptions made in restoreViewState and
     * bindUser; they live until onDestroy.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * A weak reference, so the view getter yields null after unbindView or collection, and every
     * view?. call then does nothing.
     */
    private var viewRef: WeakReference<ReviewView>? = null
    /**
     * Set true only in the blacklist branch of onReviewSubmitted; after that, onRateDone still
     * dismisses but no longer finishes.
     */
    private var rateDone: Boolean = false
    /**
     * Only block jobs are tracked here, so a second onUserBlocked cancels the first; submit and
     * proxy-call jobs are not kept.
     */
    private var retryJob: Job? = null

    /**
     * Created on first use. cancelScope() creates it even if nothing was ever launched, just to cancel
     * it.
     */
    private val scope by lazy { MainScope() }

    /**
     * One adapter is reused for the whole screen: setRating replaces its tags, and its selection
     * feeds both validation and the submit button state.
     */
    private val adapter = ReviewTagAdapter(ArrayList())
    private val view: ReviewView?
        get() = viewRef?.get()


    /**
     * Cancelling a MainScope means coroutines launched in it afterwards start already cancelled.
     */
    override fun cancelScope() {
        scope.cancel()
    }

    override fun bindView(view: ReviewView) {
        viewRef = WeakReference(view)
    }

    /**
     * Finishes directly, without the rateDone check that onRateDone applies.
     */
    override fun onBlacklistCancelled() {
        finishWithRate(TimeoutConfig.INSTANCE.detailPair as Pair<Int?, SnackbarState?>)
    }

    override fun unbindView() {
        viewRef = null
    }

    /**
     * A count of zero means the back stack is empty; the call goes through onRateDone so the
     * rateDone guard still applies.
     */
    override fun onBackStackChanged(count: Int) {
        if (count == 0) onRateDone(TimeoutConfig.INSTANCE.emptyPair as Pair<Int?, SnackbarState?>)
    }

    /**
     * Also the subscriber for both status streams, so a status emission after the blacklist path
     * only dismisses.
     */
    private fun onRateDone(result: Pair<Int?, SnackbarState?>) {
        interactor.dismissAction()
        if (!rateDone) {
            finishWithRate(result)
        }
    }

    private fun onBlockStarted() {
        view?.hideRetryProgress()
        view?.showRetry()
    }

    /**
     * A null savedState marks first creation, so the view analytics fire once and not again after
     * recreation; a driver with userId 42 gives driver_id "42", and no driver gives "".
     */
    override fun restoreViewState(sharedState: Bundle?, savedState: Bundle?) {
        interactor.restoreState(sharedState, savedState)
        disposables.add(interactor.getStatusObservable().subscribe(::onRateDone))
        disposables.add(events.getStatusObservable().subscribe(::onRateDone))
        bindUser()
        if (savedState == null) {
            val params = hashMapOf("driver_id" to (interactor.getDriver()?.userId?.toString() ?: ""))
            analytics.logEvent(
                AnalyticsEvent.CLIENT_CITY_REVIEW_TRIP,
                OrderDtoMapper.INSTANCE.map(interactor.getOrder()),
                params
            )
            courierDeliveryAnalytics.onRateTripView(interactor.getOrder(), interactor.getDriver()?.userId)
        }
    }

    override fun onUserBlocked(userId: Long) {
        retryJob?.cancel()
        retryJob = scope.launchCatching(
            onStart = { onBlockStarted() },
            onSuccess = { onBlockSucceeded(it) },
            onFinally = { onBlockFinished() }
        ) {
            interactor.blockUser(userId)
        }
    }

    /**
     * Shows a message and then finishes with the detail pair, as onBlacklistCancelled does.
     */
    private fun onBlockSucceeded(result: Unit) {
        view?.showMessage(resourceManagerApi.getString(R.string.block_failed_title))
        finishWithRate(TimeoutConfig.INSTANCE.detailPair as Pair<Int?, SnackbarState?>)
    }

    private fun onBlockFinished() {
        view?.showRetryFailed()
    }

    private fun onSubmitStarted() {
        view?.hideRetryProgress()
    }

    private fun onSubmitFinished() {
        view?.showRetryFailed()
    }

    override fun onEmptyCommentFocused() {
    }

    /**
     * Rating 0 hides the rating controls; any other value shows details, a label and the submit
     * button, and both branches then update the interactor and rebuild the tags.
     */
    override fun setRating(rating: Float, fromUser: Boolean) {
        view?.showLoading()
        if (rating == 0.0f) {
            view?.hideRatingBar()
            view?.hideHeader()
            view?.hideRatingDetails()
            view?.hideCommentField()
            view?.hideSubmitButton()
        } else {
            view?.showRatingDetails()
            view?.showChoices()
            view?.hideChoices()
            view?.setRatingLabel(
                resourceManagerApi.getString(
                    when {
                        // Float equality: 4.5 matches no case and falls to rating_five.
                        rating == 1.0f -> R.string.rating_one
                        rating == 2.0f -> R.string.rating_two
                        rating == 3.0f -> R.string.rating_three
                        rating == 4.0f -> R.string.rating_four
                        else -> R.string.rating_five
                    }
                )
            )
            view?.showSubmitButton()
            // The comment field appears only for exactly 5.0 with an online bank connected.
            if (rating == 5.0f && interactor.isOnlineBankConnected()) {
                view?.showCommentField()
            } else {
                view?.hideCommentField()
            }
            view?.setStatusColor(R.color.colorAccent)
        }
        interactor.onRatingChanged(rating)
        // The catalog is rebuilt from the saved comment on each rating change, so tag title and
        // tags follow the current rating.
        val tagCatalog = ReviewTagCatalog(interactor.getSavedComment())
        view?.showRatingText(tagCatalog.getPassengerTagTitle(rating).orEmpty())
        adapter.replaceTags(tagCatalog.getPassengerReviewTags(rating))
    }

    /**
     * The rating only reaches a dialog when a clear was requested, and a null state posts no
     * result but still closes the view.
     */
    private fun finishWithRate(result: Pair<Int?, SnackbarState?>) {
        val rating = result.first
        val state = result.second
        if (interactor.isClearRequested()) {
            view?.showRatingDialog(rating)
        }
        state?.let { stateNonNull ->
            navigationResultDispatcher.postResult(
                NavigationResultKey.REVIEW_RATE,
                stateNonNull
            )
        }
        view?.close()
    }

    /**
     * Checks run in order: an empty rating stops first; then, for a valid rating with a short
     * comment, non-empty text or no tags gives min_symbols, and empty text with tags but no
     * selection gives choose_reason and marks every tag.
     */
    override fun onReviewSubmitted(rating: Float, text: String) {
        if (interactor.isEmptyRating(rating)) {
            view?.showMessage(resourceManagerApi.getString(R.string.choose_rating))
            view?.setBackgroundColor(R.color.colorPrimary)
            return
        }
        if (interactor.isRatingValid(rating) && interactor.isCommentTooShort(text)) {
            if (adapter.itemCount == 0 || text.length > 0) {
                view?.showMessage(resourceManagerApi.getString(R.string.min_symbols))
                return
            }
            if (!adapter.hasSelection()) {
                view?.showMessage(resourceManagerApi.getString(R.string.choose_reason))
                view?.setStatusColor(R.color.colorPrimary)
                adapter.markAllWithErrors()
                return
            }
        }
        // rateDone is set whenever a driver exists, even if its userId is null and no chat opens;
        // submission still goes ahead below.
        if (interactor.shouldShowBlacklist(rating)) {
            interactor.getDriver()?.let { driver ->
                rateDone = true
                driver.userId?.let { userId ->
                    view?.openDriverChat(userId)
                }
            }
        }
        // Analytics are sent only through onSuccess, after submitReview returns.
        scope.launchCatching(
            onStart = { onSubmitStarted() },
            onSuccess = { trackReviewSubmitted(rating, text) },
            onFinally = { onSubmitFinished() }
        ) {
            interactor.submitReview(rating, text, adapter.getSelectedIds())
        }
    }

    private fun trackReviewSubmitted(rating: Float, comment: String) {
        appsflyerAnalytics.trackRating(rating, comment, interactor.getOrder())
        courierDeliveryAnalytics.onRateTripClick(interactor.getOrder(), interactor.getDriver()?.userId)
    }

    /**
     * Order id and driver id are passed as they are, null included.
     */
    override fun callDriverByProxy() {
        scope.launchCatching {
            proxyCallManagerApi.tryToCallByProxyNumber(
                interactor.getOrder()?.id,
                interactor.getDriver()?.userId
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        interactor.saveState(outState)
    }

    override fun onCommentChanged(text: CharSequence) {
        interactor.setComment(text.toString())
    }

    override fun onSkipClicked() {
        // The exit dialog needs both a clear request and payment enabled; otherwise skipping
        // finishes with the empty pair.
        if (interactor.isClearRequested() && interactor.isPaymentEnabled()) {
            view?.showExitDialog()
        } else {
            onRateDone(TimeoutConfig.INSTANCE.emptyPair as Pair<Int?, SnackbarState?>)
        }
    }

    private fun bindUser() {
        interactor.getDriver()?.let {
            view?.setAvatar(it.avatarMedium)
            it.userName?.let { view?.setUserName(it) }
        }
        view?.setAdapter(adapter)
        view?.showLoading()
        disposables.add(
            adapter.getSelectionObservable()
                .filter { hasChoice -> hasChoice }
                .subscribe { view?.setStatusColor(R.color.colorAccent) }
        )
        // Submit is enabled as soon as any of the three inputs reports true.
        disposables.add(
            io.reactivex.rxjava3.core.Observable.combineLatest(
                interactor.getRatingErrorObservable(),
                adapter.getSelectionObservable(),
                interactor.getCommentValidObservable(),
                ::anyTrue
            ).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe { enabled -> view?.setSubmitButtonEnabled(enabled) }
        )
    }

    /**
     * combineLatest emits only after all three sources have produced a value, so the button keeps
     * its initial state until then.
     */
    private fun anyTrue(first: Boolean, second: Boolean, third: Boolean): Boolean =
        first || second || third

    /**
     * Disposes Rx subscriptions only; the coroutine scope is cancelled separately through
     * cancelScope.
     */
    override fun onDestroy() {
        disposables.dispose()
    }

}
