/*
 * Makes smooth scrolls end with the target item centred in the list instead of merely brought into
 * view. Each smoothScrollToPosition call builds a new CenteringSmoothScroller, which changes the
 * speed and the final offset that LinearSmoothScroller works out.
 */
package com.obsazo.taxi.rides.feature.order_types

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.obsazo.taxi.rides.core.common.view.accessibility.AccessibilityLinearLayoutManager

class CenterLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) : AccessibilityLinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val context = recyclerView.context
        // A new scroller per call keeps each request's target separate; the state argument is not
        // used.
        val smoothScroller: RecyclerView.SmoothScroller = CenteringSmoothScroller(context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    // Smooth scroller that brings the target view to the centre of the list
    private class CenteringSmoothScroller : LinearSmoothScroller {
        constructor(context: Context) : super(context)
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // LinearSmoothScroller reads this as milliseconds per pixel, so travel takes 100 ms
            // per inch; at 400 dpi that is 0.25 ms per pixel.
            return 100f / displayMetrics.densityDpi
        }

        // Distance between the centre of the view and the centre of the box
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // snapPreference is ignored. Example: view 100..300 has middle 200 and box 0..1000 has
            // middle 500, so this returns 300, and the view moves 300 px toward the end.
            val mid = viewStart + (viewEnd - viewStart) / 2
            val mid2 = boxStart + (boxEnd - boxStart) / 2
            return mid2 - mid
        }

        companion object
    }
}
