/*
 * Pads a swipe-refresh child by the offsets its parent reports, on top of fixed base paddings, and
 * scrolls the content when it rests at the edge being padded. Each offset change picks the
 * explicit target or the child, decides a scroll correction, applies the padding and then scrolls.
 */
package com.obsazo.taxi.rides.core.ui.swipy_refresh

import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChild2
import androidx.core.view.NestedScrollingChild3
import android.view.View
import android.widget.AbsListView
import android.widget.ListView
import android.widget.ScrollView
import androidx.core.widget.ListViewCompat

open class SwipyChildPadder(
    private val target: View? = null,
    private val topPadding: Int = 0,
    private val bottomPadding: Int = 0,
) : SwipyRefreshLayout.OnChildOffsetListener {

    private fun isCustomScrollView(view: View): Boolean =
        view is NestedScrollingChild3 || view is NestedScrollingChild || view is NestedScrollingChild2

    private fun canScrollContent(view: View): Boolean =
        view is ScrollView || view is AbsListView || isCustomScrollView(view)

    /**
     * ListView goes through ListViewCompat, other AbsListView subclasses scroll their items with
     * scrollListBy, and any other view moves its own scroll position.
     */
    private fun scrollContent(view: View, value: Int) {
        if (view is ListView) {
            ListViewCompat.scrollListBy(view, value)
        } else if (view is AbsListView) {
            view.scrollListBy(value)
        } else {
            view.scrollBy(0, value)
        }
    }

    override fun onChildOffsetChanged(
        parent: SwipyRefreshLayout,
        child: View,
        topOffset: Int,
        bottomOffset: Int,
    ) {
        val view = target ?: child
        var scrollOffset = 0

        // The edge check runs before setPadding because the new padding can change what
        // canScrollVertically reports; nested-scrolling views are left alone while
        // isDraggingOrNested is true on the parent.
        if (canScrollContent(view) && (!isCustomScrollView(view) || !parent.isDraggingOrNested())) {
            if (topOffset > 0 && !view.canScrollVertically(-1)) {
                // At the top: scroll back by the top offset
                scrollOffset = -topOffset
            } else if (bottomOffset > 0 && !view.canScrollVertically(1)) {
                // At the bottom: scroll forward by the bottom offset
                scrollOffset = bottomOffset
            }
        }

        // Example: topOffset 40 with topPadding 8 gives a top padding of 48, and if the view could
        // not scroll up it is then scrolled by -40.
        view.setPadding(
            view.paddingLeft,
            topOffset + topPadding,
            view.paddingRight,
            bottomOffset + bottomPadding,
        )

        if (scrollOffset != 0) {
            scrollContent(view, scrollOffset)
        }
    }

}
