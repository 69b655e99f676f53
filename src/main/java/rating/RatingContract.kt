package rating

import com.obsazo.taxi.rides.data.StatReviewData

/**
 * The driver's rating screen (DriverRatingActivity) and its presenter: the counts of reviews by
 * stars, then the passengers' reviews, page by page as the driver scrolls.
 */
interface RatingContract {

    interface RatingView : app.driver.rating.RatingView {
        fun injectDependencies()
        fun getComponent(): RatingComponent?
        fun releaseComponent()
        fun attachScrollListener()
        fun detachScrollListener()
        fun showStats(stat: StatReviewData.Stat)
        fun notifyAdapterChanged()
        fun showEmptyState(isEmptyState: Boolean)
        fun notifyItemsInserted(positionStart: Int, itemCount: Int)
        fun checkIfMoreNeeded()
    }

    interface RatingPresenter {
        /** Takes the list the screen's adapter shows, fills it and loads its first page. */
        fun setReviews(reviews: ArrayList<Any>)
        fun onScrolledToEnd()
        fun onContentTooShort()
    }
}
