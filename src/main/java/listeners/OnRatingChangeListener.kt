package listeners

import com.obsazo.taxi.rides.core.ui.rating.RatingBar

/**
 * Listener of a rating change: the rating view, the new rating and whether the user made the
 * change (false when it was set from code).
 */
typealias OnRatingChangeListener = (ratingBar: RatingBar, rating: Float, fromUser: Boolean) -> Unit
