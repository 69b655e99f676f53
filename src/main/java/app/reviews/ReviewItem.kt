/*
 * Pairs a client's data with that review's rating and text.
 */
package app.reviews

data class ReviewItem(
    val clientData: DailyReviewClient,
    val rating: Float,
    val text: String
)
