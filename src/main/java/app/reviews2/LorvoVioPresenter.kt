/*
 * Drives a screen of the driver's priority stats, order and review counts, an optional
 * orders-limit card and a paged list of daily reviews. Screen data lives in an immutable
 * LorvoVioPriorityViewState that is copied and republished on each change, while one-off UI
 * effects go out as posted view commands and a few calls go straight to the page. onViewCreated
 * subscribes to profile updates, which recompute the stat fields, and starts loadInitialData on
 * first launch or when a saved bundle asks for it. Reviews load five at a time, using the date of
 * the last received review as the cursor, and are appended with a matching insert command;
 * refreshState clears everything and starts over.
 */
package app.reviews2

import android.content.res.Resources
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.command.LorvoVioPageView
import app.common.intOrZero
import app.common.longOrZero
import app.coroutines.RequestExecutor
import app.coroutines.launchCatching as launchWithCatch
import app.data.repository.ReviewRepository
import app.driver.model.LegalLimit
import app.driverorder.convert.RideDriverRepository
import features.FeatureToggler
import app.legallimit.LegalLimitMapper
import app.ride.api.ResourceProvider
import app.ride.ui.Clock
import app.ride.ui.TimeFormatter
import app.reviews.DailyReview
import app.util.DateUtils
import com.obsazo.taxi.rides.messenger.common.mvvm.BaseViewModel as BaseViewModel2
import com.obsazo.taxi.rides.core.data.UserProfileStore
import java.util.Date
import priority.progress.PriorityProgressInfo

class LorvoVioPresenter(
    private val page: LorvoVioPageView,
    private val user: UserProfileStore,
    private val reviewRepository: ReviewRepository,
    private val driverRepository: RideDriverRepository,
    private val resourceManagerApi: ResourceProvider,
    private val networkCallExecutor: RequestExecutor,
    private val featureToggler: FeatureToggler
) : BaseViewModel2<LorvoVioPriorityViewState>(LorvoVioPriorityViewState()) {

    /**
     * Position where the next appended page starts; it equals the list size after each append and
     * is reset to 0 by refreshState.
     */
    private var nextIndex = 0
    /**
     * Stays true until loadInitialData launches a load, which forces that load whatever the list
     * holds; refreshState sets it back to true.
     */
    private var firstLaunch = true
    /**
     * Date sent to the server as the paging cursor: it is set to now before a fresh load, then
     * moved to the last parsable review date after each appended page.
     */
    private var lastRefreshDate: Date = Date()
    /**
     * Time of the last accepted click, shared by both click handlers, so one click blocks either
     * handler for a second.
     */
    private var lastActionTime: Long = 0L

    fun onOrdersClick() {
        // A click within 1000 ms of the previous accepted one is dropped; for a click at 1500
        // after one at 1000, the 500 ms gap is not over 1000, so nothing happens.
        if (Clock.currentTimeMillis() - lastActionTime > 1000L) {
            page.refreshOrders()
            lastActionTime = Clock.currentTimeMillis()
        }
    }

    fun onReviewsClick() {
        if (Clock.currentTimeMillis() - lastActionTime > 1000L) {
            page.onOrderClicked(R.id.reviewsTabHost)
            lastActionTime = Clock.currentTimeMillis()
        }
    }

    private fun appendReviews(list: List<DailyReview>) {
        val currentList = viewState.value?.dailyReviewList.orEmpty()
        val newList = currentList + list

        _viewState.setValue(viewState.value?.copy(dailyReviewList = newList))

        list.forEach { dailyReview ->
            DateUtils.parseDotDate(dailyReview.date)?.let { lastRefreshDate = it }
        }
        _viewCommands.post(RefreshingCommand(true))
        // nextIndex still holds the old size here; with 5 items and 5 new ones the insert is (5,
        // 5) and nextIndex becomes 10.
        _viewCommands.post(ReviewsInsertedCommand(nextIndex, list.size))
        nextIndex = newList.size
        _viewCommands.post(LorvoVioPriorityViewCommand.ShowListCommand)
        _viewCommands.post(LorvoVioPriorityViewCommand.ShowReviewsCommand)
        updateEmptyState()
    }

    /**
     * Stops the refresh indicators and shows the list area; the empty view appears if nothing has
     * loaded yet.
     */
    private fun onLoadFailed() {
        hideLoading()
        _viewCommands.post(LorvoVioPriorityViewCommand.ShowListCommand)
        updateEmptyState()
    }

    private fun updateEmptyState() {
        // A missing state counts as empty.
        val isEmpty = viewState.value?.dailyReviewList.isNullOrEmpty()
        _viewState.setValue(viewState.value?.copy(isEmptyViewVisible = isEmpty))
    }

    /**
     * Recomputes every profile-derived field; it runs on each profile update and in refreshState.
     */
    private fun refreshAllState() {
        updateEmptyState()
        updateOrdersCard()
        updatePriorityText()
        updateReviewText()
        updatePriorityProgress()
    }

    private fun updatePriorityText() {
        val count = user.performedCount.intOrZero()
        _viewState.setValue(viewState.value?.copy(orderCount = TimeFormatter.formatCompactCount(count.toString())))

        // От 10 000 значение округляется вниз до тысяч; из строки множественного числа берётся второе слово
        val orderText = try {
            // For example, 12345 becomes 12000 for choosing the plural form, while 9999 stays as
            // it is.
            val rounded = if (count / 1000 >= 10) (count / 1000) * 1000 else count
            resourceManagerApi.getPluralString(R.plurals.count_orders, rounded, rounded)!!
                .split(" ")[1]
        } catch (e: Resources.NotFoundException) {
            // Used only when the resource is missing; other exceptions are not caught here.
            resourceManagerApi.getString(R.string.label_orders)
        }
        _viewState.setValue(viewState.value?.copy(orderText = orderText))
    }

    private fun updateReviewText() {
        val count = user.ratingCount.intOrZero()
        _viewState.setValue(viewState.value?.copy(reviewCount = TimeFormatter.formatCompactCount(count.toString())))

        val reviewText = try {
            // Applies the same rounding and second-word rule as updatePriorityText, here to the
            // review count.
            val rounded = if (count / 1000 >= 10) (count / 1000) * 1000 else count
            resourceManagerApi.getPluralString(R.plurals.count_reviews_2, rounded, rounded)!!
                .split(" ")[1]
        } catch (e: Resources.NotFoundException) {
            resourceManagerApi.getString(R.string.label_reviews)
        }
        _viewState.setValue(viewState.value?.copy(reviewText = reviewText))
    }

    private fun updateOrdersCard() {
        _viewState.setValue(viewState.value?.copy(priorityText = user.cityPriorityText))
    }

    private fun updatePriorityProgress() {
        _viewState.setValue(
            viewState.value?.copy(
                priorityProgressInfo = PriorityProgressInfo(
                    showPriority2 = user.priorityVersion > 1,
                    activityValue = user.cityActivityValue,
                    activityText = user.cityActivityText,
                    experienceValue = user.cityExperienceValue,
                    experienceText = user.cityExperienceText,
                    reputationValue = user.cityReputationValue,
                    reputationText = user.cityReputationText,
                    reviewsValue = user.cityReviewValue,
                    reviewsText = user.cityReviewText,
                    priorityIcon = user.cityPriorityIcon
                )
            )
        )
    }

    private fun hideLoading() {
        _viewCommands.post(SwipeRefreshCommand(false))
        // The stop-swipe command is sent only when the current load was started by a swipe, that
        // is, refreshState(true).
        if (viewState.value?.isSwipeUpdating == true) {
            _viewCommands.post(LorvoVioPriorityViewCommand.StopSwipeRefreshCommand)
        }
    }

    private fun loadLegalLimit() {
        // On success the limit is mapped into card params and stored in the state; no onError
        // handler is passed.
        viewModelScope.launchWithCatch(
            block = {
                networkCallExecutor.execute { driverRepository.getLegalLimit() }
            },
            onSuccess = { applyLegalLimit(it) }
        )
    }

    private fun applyLegalLimit(legalLimit: LegalLimit) {
        val params = LegalLimitMapper.map(legalLimit)
        _viewState.setValue(viewState.value?.copy(ordersLimitCardParams = params))
    }

    private fun isRefreshNeeded(bundle: Bundle?) =
        bundle?.containsKey("needToRefresh") == true && bundle.getBoolean("needToRefresh")

    /**
     * The emitted value is ignored, and all fields are reread from the injected user store.
     */
    private fun onUserUpdated(updatedUser: UserProfileStore) {
        refreshAllState()
    }

    fun onRetryClick() = loadReviews()

    fun loadReviews() {
        // Requests 5 reviews after lastRefreshDate for the user id, which becomes 0 when missing.
        // An empty page appends nothing, an error shows the list or empty state, and hideLoading
        // runs either way.
        viewModelScope.launchWithCatch(
            block = {
                reviewRepository.getDailyReviews(
                    user.getUserId().longOrZero(),
                    5,
                    DateUtils.formatDotDate(lastRefreshDate)
                )
            },
            onError = { onLoadFailed() },
            onSuccess = { reviews ->
                if (reviews.isNotEmpty()) appendReviews(reviews)
            },
            onFinally = { hideLoading() }
        )
    }

    fun loadInitialData() {
        if (featureToggler.isOrdersLimitEnabled()) {
            loadLegalLimit()
        }
        // When this is not the first launch and the list is not known to be empty, a null state
        // included, only the empty view is updated; otherwise a fresh load starts from now.
        if (!firstLaunch && viewState.value?.dailyReviewList?.isEmpty() != true) {
            updateEmptyState()
        } else {
            _viewCommands.post(SwipeRefreshCommand(true))
            lastRefreshDate = Date()
            loadReviews()
            firstLaunch = false
        }
    }

    fun saveState(outState: Bundle): Bundle {
        outState.putBoolean("needToRefresh", true)
        return outState
    }

    /**
     * Counters, the list and the adapter are reset before loadInitialData, so with firstLaunch
     * true it always starts a new load at index 0.
     */
    fun refreshState(isSwipeUpdating: Boolean) {
        _viewState.setValue(viewState.value?.copy(isSwipeUpdating = isSwipeUpdating))
        nextIndex = 0
        firstLaunch = true
        _viewState.setValue(viewState.value?.copy(dailyReviewList = emptyList()))
        _viewCommands.post(ResetListCommand)
        _viewCommands.post(RefreshingCommand(false))
        refreshAllState()
        loadInitialData()
    }

    fun onViewCreated(bundle: Bundle?) {
        user.getProfileSubject().subscribe { onUserUpdated(it) }.also { safeSubscribe(it) }

        // firstLaunch covers the first creation, and a bundle written by saveState forces a reload
        // after recreation.
        if (isRefreshNeeded(bundle) || firstLaunch) {
            loadInitialData()
        }
    }

    companion object
}
