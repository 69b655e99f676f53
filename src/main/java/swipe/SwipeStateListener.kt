/*
 * Callback contract for SwipeMenuLayout events: menu open and close, each in two forms, swipe
 * start and end, and scroll positions given only as x and y, without the layout.
 */
package swipe

import com.obsazo.taxi.rides.customViews.swiper.SwipeMenuLayout

interface SwipeStateListener {

    fun onMenuOpen(swipeMenuLayout: SwipeMenuLayout)
    fun onMenuClose(swipeMenuLayout: SwipeMenuLayout)
    fun onMenuOpened(swipeMenuLayout: SwipeMenuLayout)
    fun onMenuClosed(swipeMenuLayout: SwipeMenuLayout)

    fun onScrolled(x: Int, y: Int)
    fun onScrollStopped(x: Int, y: Int)

    fun onSwipeStart(swipeMenuLayout: SwipeMenuLayout)
    fun onSwipeEnd(swipeMenuLayout: SwipeMenuLayout)

}
