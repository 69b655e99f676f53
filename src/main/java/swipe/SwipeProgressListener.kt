/*
 * Callback contract for a SwipeMenuLayout's swipe progress, reporting a fraction both while the
 * swipe moves and when it settles.
 */
package swipe

import com.obsazo.taxi.rides.customViews.swiper.SwipeMenuLayout

interface SwipeProgressListener {

    fun onSwipeMove(swipeMenuLayout: SwipeMenuLayout, fraction: Float)

    fun onSwipeSettle(swipeMenuLayout: SwipeMenuLayout, fraction: Float)

}
