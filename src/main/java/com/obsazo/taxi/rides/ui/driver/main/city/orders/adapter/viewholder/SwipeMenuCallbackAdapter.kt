/*
 * Maps each SwipeStateListener callback onto one SwipeActionListener call or onto nothing,
 * dropping the SwipeMenuLayout argument; several events are renamed on the way.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders.adapter.viewholder

import com.obsazo.taxi.rides.customViews.swiper.SwipeMenuLayout
import swipe.SwipeStateListener

// Передаёт события свайп-меню в SwipeActionListener
class SwipeMenuCallbackAdapter(private val listener: SwipeActionListener) : SwipeStateListener {

    override fun onMenuOpen(swipeMenuLayout: SwipeMenuLayout) {
        listener.onMenuOpen()
    }

    override fun onMenuClose(swipeMenuLayout: SwipeMenuLayout) {
        listener.onMenuClose()
    }

    /**
     * The completed-open event maps to onSwipeStart, while onMenuOpen above receives the opening
     * event.
     */
    override fun onMenuOpened(swipeMenuLayout: SwipeMenuLayout) {
        listener.onSwipeStart()
    }

    override fun onMenuClosed(swipeMenuLayout: SwipeMenuLayout) {
        listener.onSwipeEnd()
    }

    override fun onScrolled(dx: Int, dy: Int) {
        // Only the horizontal delta is forwarded; dy is discarded.
        listener.onItemSwiped(dx)
    }

    /**
     * Scroll stopping produces no listener call.
     */
    override fun onScrollStopped(dx: Int, dy: Int) {}

    /**
     * A swipe beginning on the layout is reported as a state reset, not as onSwipeStart.
     */
    override fun onSwipeStart(swipeMenuLayout: SwipeMenuLayout) {
        listener.onSwipeStateReset()
    }

    override fun onSwipeEnd(swipeMenuLayout: SwipeMenuLayout) {}

}
