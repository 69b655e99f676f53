/*
 * Holds one day's reviews with the rating, rating change, order count and date.
 */
package app.reviews

data class DailyReview(
    val items: ArrayList<ReviewItem>,
    val rating: Float,
    val ratingDiff: Float,
    val isRatingDiffShowEnabled: Boolean,
    val orderCount: Int,
    val isMoreReviews: Boolean,
    val date: String
)
