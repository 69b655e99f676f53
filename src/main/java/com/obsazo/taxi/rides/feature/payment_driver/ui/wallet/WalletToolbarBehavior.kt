package com.obsazo.taxi.rides.feature.payment_driver.ui.wallet

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.animation.addListener
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import com.obsazo.taxi.rides.core.ui.swipy_refresh.SwipyRefreshLayout
import app.ui.getColorCompat
import resources.R

/**
 * Implements custom behavior for the toolbar.
 */
class WalletToolbarBehavior(
    context: Context,
    attr: AttributeSet
) : CoordinatorLayout.Behavior<Toolbar>(context, attr) {

    /**
     * NestedScrollView to track scroll changes.
     */
    private lateinit var scrollView: NestedScrollView

    /**
     * Toolbar background.
     */
    private lateinit var toolbarBackground: Drawable

    /**
     * Toolbar title color.
     */
    private val titleColor = context.getColorCompat(R.color.toolbar_title)

    /**
     * Current scroll threshold of the toolbar.
     */
    private var scrollThreshold = 0

    /**
     * Animation of the toolbar alpha.
     */
    private var toolbarAnimator: ValueAnimator? = null

    /**
     * Current target alpha of the toolbar.
     */
    private var targetAlpha: Int? = null

    override fun onLayoutChild(
        coordiantor: CoordinatorLayout,
        toolbar: Toolbar,
        layoutDirection: Int
    ): Boolean {
        // The view has been inflated and we need to find inflated children.
        if (!::toolbarBackground.isInitialized) {
            // Runs once, on the first layout, when measuredHeight is known. It throws unless a
            // direct SwipyRefreshLayout child holds a direct NestedScrollView child.
            findScrollViews(coordiantor, toolbar)
        }

        // Let the coordinator lay out the toolbar.
        return false
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: Toolbar,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Track only vertical scroll events.
        val scrollStarted = axes == ViewCompat.SCROLL_AXIS_VERTICAL

        // Returning true for vertical scrolls is what makes the coordinator deliver onNestedScroll
        // and onStopNestedScroll here.
        return scrollStarted
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        toolbar: Toolbar,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        super.onNestedScroll(
            coordinatorLayout,
            toolbar,
            target,
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            type,
            consumed
        )

        val isTouch = isTouchType(type)

        // Immediately apply scroll during dragging.
        if (isTouch && getScrollOffset() in 0..scrollThreshold) {
            applyScrollAlpha(toolbar)
            return
        }

        // Apply toolbar changes if scrolled enough or returned to the starting position.
        val shouldBeHidden = getScrollOffset() >= scrollThreshold && getToolbarAlpha() != MAX_ALPHA
        val shouldBeVisible = getScrollOffset() == 0 && getToolbarAlpha() != MIN_ALPHA

        // For flings, or drags outside that range, snap only when the alpha is not already at the
        // matching end state.
        if (shouldBeHidden || shouldBeVisible) {
            animateToolbarState(toolbar, isTouch)
        }
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        toolbar: Toolbar,
        target: View,
        type: Int
    ) {
        // When scrolling ends, settle on fully transparent or fully opaque so no partial alpha
        // remains.
        animateToolbarState(toolbar, isTouchType(type))
    }

    /**
     * Find children of the inflated layout: SwipyRefreshLayout and NestedScrollView.
     */
    private fun findScrollViews(layout: CoordinatorLayout, toolbar: Toolbar) {
        toolbar.setTitleTextColor(titleColor.getTitleColor(MIN_ALPHA))

        // mutate() keeps the alpha change from reaching other views that share this drawable's
        // state. A null background would throw here.
        toolbarBackground = toolbar.background.mutate()
        toolbarBackground.alpha = 0

        // For example, a toolbar 140 px high gives a threshold of 112 px.
        scrollThreshold = (toolbar.measuredHeight * TOOLBAR_HEIGHT_PERCENT).toInt()

        val refreshLayout = layout
            .children
            .filterIsInstance<SwipyRefreshLayout>()
            .firstOrNull()
            ?: error("A SwipyRefreshLayout not found in the inflated layout")

        scrollView = refreshLayout
            .children
            .filterIsInstance<NestedScrollView>()
            .firstOrNull()
            ?: error("A NestedScrollView not found as a child of SwipyRefreshLayout")
    }

    /**
     * Animate toolbar changes according to the scroll.
     */
    private fun animateToolbarState(toolbar: Toolbar, scrollSmoothly: Boolean) {
        // The split point is half the threshold, 56 px with a 112 px threshold. Below it the alpha
        // goes to 0, otherwise to 255.
        val shouldShow = getScrollOffset() < scrollThreshold / 2
        val nextAlpha = if (shouldShow) MIN_ALPHA else MAX_ALPHA
        // Skips restarting a fade that is already heading to the same alpha. targetAlpha is
        // cleared on end, which also runs on cancel.
        if (nextAlpha == targetAlpha) return

        val currentAlpha = getToolbarAlpha()
        if (currentAlpha != nextAlpha) {
            var animator = toolbarAnimator
            animator?.cancel()
            // Starts from the current alpha, so an interrupted fade or drag carries on without a
            // jump.
            animator = ValueAnimator.ofInt(currentAlpha, nextAlpha).apply {
                duration = TOOLBAR_ANIMATION_DURATION
                addUpdateListener {
                    onAnimatorUpdate(toolbar, it)
                }
                addListener(onStart = {
                    targetAlpha = nextAlpha
                })
                addListener(onEnd = {
                    targetAlpha = null
                    toolbarAnimator = null
                })
                start()
            }

            toolbarAnimator = animator
        }

        val resultingScrollOffset = if (shouldShow) MIN_SCROLL_OFFSET else scrollThreshold
        // Content below the threshold is also moved to 0 or the threshold, so the scroll matches
        // the toolbar state. Offsets past the threshold are left alone.
        if (getScrollOffset() < scrollThreshold && getScrollOffset() != resultingScrollOffset) {
            // Touch-driven scrolls glide there, while fling-driven ones jump at once.
            if (scrollSmoothly) {
                scrollView.smoothScrollTo(
                    MIN_SCROLL_OFFSET,
                    resultingScrollOffset,
                    TOOLBAR_ANIMATION_DURATION.toInt()
                )
            } else {
                scrollView.scrollY = resultingScrollOffset
            }
        }
    }

    private fun onAnimatorUpdate(
        toolbar: Toolbar,
        currentAlpha: ValueAnimator
    ) {
        val nextAlpha = currentAlpha.animatedValue as? Int ?: MIN_ALPHA
        toolbarBackground.alpha = nextAlpha
        toolbar.setTitleTextColor(titleColor.getTitleColor(nextAlpha))
    }

    /**
     * Change toolbar elements alpha according to the current scroll offset.
     */
    private fun applyScrollAlpha(toolbar: Toolbar) {
        // With a threshold of 112 px and an offset of 56 px, this gives 0.5 × 255 = 127.
        val nextAlpha = ((getScrollOffset().toFloat() / scrollThreshold)
            .coerceIn(0f, 1f) * MAX_ALPHA).toInt()
        if (nextAlpha != getToolbarAlpha()) {
            // Cancels a running snap so it cannot overwrite the alpha set by the drag.
            toolbarAnimator?.cancel()
            toolbarBackground.alpha = nextAlpha
            toolbar.setTitleTextColor(titleColor.getTitleColor(nextAlpha))
        }
    }

    /**
     * A touch-based scroll event has occurred.
     */
    private fun isTouchType(type: Int): Boolean =
        type == ViewCompat.TYPE_TOUCH

    /**
     * Get the current alpha of the toolbar background.
     */
    private fun getToolbarAlpha(): Int =
        toolbarBackground.alpha

    /**
     * Get current scroll offset.
     */
    private fun getScrollOffset(): Int =
        scrollView.scrollY

    /**
     * Get a corresponding alpha of the title.
     */
    private fun @receiver:ColorInt Int.getTitleColor(alpha: Int): Int {
        // Replaces the colour's own alpha rather than combining with it.
        return ColorUtils.setAlphaComponent(this, alpha)
    }

    private companion object {

        /**
         * Relative toolbar height, where the transition completes.
         */
        const val TOOLBAR_HEIGHT_PERCENT = 0.8

        /**
         * Animation duration of the toolbar changes.
         */
        const val TOOLBAR_ANIMATION_DURATION = 200L

        /**
         * Fully visible toolbar background.
         */
        const val MAX_ALPHA = 255

        /**
         * Fully transparent toolbar background.
         */
        const val MIN_ALPHA = 0

        /**
         * Starting y position of the scrollable content.
         */
        const val MIN_SCROLL_OFFSET = 0
    }
}
