/*
 * Callback set for swipe-menu events: menu open and close, swipe start and end, state reset and
 * item swipe.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders.adapter.viewholder

interface SwipeActionListener {
    fun onMenuOpen()

    fun onSwipeStart()
    fun onSwipeEnd()

    fun onMenuClose()
    fun onSwipeStateReset()

    fun onItemSwiped(adapterPosition: Int)
}
