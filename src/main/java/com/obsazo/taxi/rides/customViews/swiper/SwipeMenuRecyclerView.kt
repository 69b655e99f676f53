/*
 * Holds one flag that every SwipeMenuLayout row directly inside it checks before swiping. On each
 * touch down it also closes, with animation, every open menu in rows other than the one under the
 * finger. It never intercepts on its own account, leaving that decision to RecyclerView.
 */
package com.obsazo.taxi.rides.customViews.swiper

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of swipe rows: swiping can be switched off for all rows at once, and touching one row
 * closes the menu left open in another.
 */
class SwipeMenuRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    private var swipeEnabled = true

    fun setSwipeEnabled(enabled: Boolean) {
        swipeEnabled = enabled
    }

    fun isSwipeEnabled(): Boolean = swipeEnabled

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            // Null when the down lands on no row, and then every open row closes.
            val touched = findChildViewUnder(e.x, e.y)
            for (i in 0 until childCount) {
                val row = getChildAt(i)
                if (row === touched) continue
                // A row may be the swipe layout itself or contain one; the depth-first search
                // below takes the first one it finds.
                val menu = row as? SwipeMenuLayout ?: row.findSwipeMenu()
                if (menu != null && menu.isMenuOpen()) menu.smoothCloseMenu()
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    private fun android.view.View.findSwipeMenu(): SwipeMenuLayout? {
        if (this is SwipeMenuLayout) return this
        if (this is android.view.ViewGroup) {
            for (i in 0 until childCount) {
                getChildAt(i).findSwipeMenu()?.let { return it }
            }
        }
        return null
    }
}
