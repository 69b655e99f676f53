/*
 * Callbacks for the three ways a rating flow can end.
 */
package app.driver.rating

interface RatingListener {
    fun onRatingSubmitted(orderId: Long, clientId: Long, rating: Int, tags: List<String>)

    fun onReviewSkipped(orderId: Long, clientId: Long)

    fun onRatingDismissed()
}
