/*
 * A linear layout manager whose smooth scrolls stop with the target item centered in the
 * RecyclerView, not just brought into view. Each smoothScrollToPosition call builds a fresh
 * CenterSmoothScroller, sets its target and starts it; the scroller changes how far to move and
 * how fast.
 */
package com.obsazo.taxi.rides.city.passenger.order_types

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.obsazo.taxi.rides.core.common.view.accessibility.AccessibilityLinearLayoutManager

class CenterLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : AccessibilityLinearLayoutManager(context, orientation, reverseLayout) {
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val scroller: RecyclerView.SmoothScroller = CenterSmoothScroller(recyclerView.context)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    // Smooth scroller that stops with the target view centered in the parent.
    private class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // Moves the view's center onto the box's center and ignores snapPreference; for
            // example, a box of 0..1000 (center 500) and a view at 800..1000 (center 900) give
            // -400, so the view shifts 400px toward the start.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Milliseconds per pixel: 100 per inch against LinearSmoothScroller's default of 25,
            // so the scroll is four times slower; at 400 dpi each pixel takes 0.25 ms.
            return 100f / displayMetrics.densityDpi
        }
    }
}
