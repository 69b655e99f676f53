package rating

import app.common.longOrZero
import app.coroutines.launchCatching
import app.data.repository.ReviewRepository
import app.review.GetReviewParams
import app.reviews.ReviewStat
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.data.StatReviewData
import kotlinx.coroutines.MainScope

/**
 * Loads the signed-in driver's reviews (getreviews) a page at a time into the list the screen
 * hands over; the first page also brings the counts by stars. A page shorter than PAGE_SIZE is the
 * last, and then the end of the list asks for nothing more.
 */
class RatingPresenterImpl(
    private val view: RatingContract.RatingView,
    private val user: UserProfileStore,
    private val reviewRepository: ReviewRepository,
) : RatingContract.RatingPresenter {

    private val scope = MainScope()
    private var reviews = ArrayList<Any>()
    private var isLastPage = false
    private var isLoading = false

    override fun setReviews(reviews: ArrayList<Any>) {
        this.reviews = reviews
        loadPage()
    }

    override fun onScrolledToEnd() = loadPage()

    override fun onContentTooShort() = loadPage()

    private fun loadPage() {
        if (isLastPage || isLoading) return
        isLoading = true
        scope.launchCatching(
            onSuccess = ::showPage,
            // A failed page leaves the list as it was; scrolling to its end asks for it again.
            onError = { view.showEmptyState(reviews.isEmpty()); view.attachScrollListener() },
            onFinally = { isLoading = false },
        ) {
            reviewRepository.getReviewStats(GetReviewParams(user.getUserId().longOrZero(), reviews.size, PAGE_SIZE, null, 2))
        }
    }

    private fun showPage(page: ReviewStat) {
        val start = reviews.size
        reviews.addAll(page.items)
        isLastPage = page.items.size < PAGE_SIZE
        if (start == 0) {
            view.showStats(StatReviewData().Stat(page.stat))
            view.notifyAdapterChanged()
        } else {
            view.notifyItemsInserted(start, page.items.size)
        }
        view.showEmptyState(reviews.isEmpty())
        if (!isLastPage) {
            view.attachScrollListener()
            view.checkIfMoreNeeded()
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
