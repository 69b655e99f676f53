/*
 * Lays out a vertical RecyclerView list as a wheel: after every layout and scroll each child is
 * rotated, scaled, shifted and optionally recolored by its distance from the center, and a
 * per-child ratio goes to onScrollRatioChanged. A snap helper, attached and detached along with
 * the RecyclerView's window, centers the nearest item once scrolling settles. The selection lives
 * in selectedPosition and is reported through onPositionSelected only while the scroll state is
 * idle; the Boolean is true when a scroll caused it and false for layouts, adapter changes and
 * scrollToPosition. onMeasure forces the height from visibleWidth, visibleHeight and sweepAngle,
 * so these must be set before measuring.
 */
package com.obsazo.taxi.rides.core.ui.picker

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

// equals 90 * PI
private const val PiRadAngle = 282.7433388230814

class WheelLayoutManager(
    context: Context,
    private val onPositionSelected: (Int, Boolean) -> Unit,
    private val onScrollRatioChanged: (View, Float) -> Unit
) : LinearLayoutManager(context) {

    /**
     * When non-null, it overrides gravity as the fraction of child width used for pivotX, e.g.
     * 0.25 on a 200 px child gives 50.
     */
    var pivotRatio: Float? = null

    var visibleWidth = 0
    var visibleHeight = 0

    /**
     * Recoloring needs nonzero alpha in both colors; with the TRANSPARENT defaults, TextView
     * children keep their own color.
     */
    var startTextColor: Int = Color.TRANSPARENT
    var endTextColor: Int = Color.TRANSPARENT


    /**
     * Last state from onScrollStateChanged; the centered position is found and selection reported
     * only while it is IDLE.
     */
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    /**
     * Degrees of rotation given to a child at the end of its travel; sinSweep divides by its sine,
     * so angles with zero sine are outside the usable range.
     */
    var sweepAngle = 90f
    var gravity = Gravity.CENTER_HORIZONTAL

    /**
     * Returning false makes RecyclerView call this manager's onMeasure, so the override below
     * decides the height.
     */
    override fun isAutoMeasureEnabled(): Boolean {
        return false
    }

    private val snapHelper = WheelSnapHelper()
    private val argbEvaluator by lazy(LazyThreadSafetyMode.NONE) { ArgbEvaluator() }

    /**
     * Last position sent to onPositionSelected; comparing against it suppresses duplicate
     * callbacks.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    private val sinSweep
        get() = sin(Math.toRadians(sweepAngle.toDouble())).toFloat()

    /** Ratio to make each items smaller and bigger - e.g. around center items are bigger, others are smaller */
    private val angleRatio
        get() = 1 / (PiRadAngle / sweepAngle).toFloat()

    /**
     * Jumps without animation and reports at once with isScroll false; a call for the already
     * selected position does nothing, not even scroll.
     */
    override fun scrollToPosition(position: Int) {
        if (selectedPosition != position) {
            super.scrollToPosition(position)
            selectedPosition = position
            onPositionSelected(selectedPosition, false)
        }
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        updateItemTransforms()
        // During a drag dispatchSelection returns early because the state is not idle.
        if (scrolled != 0) {
            // scrolls are either triggered by user action or layout
            dispatchSelection(true)
        }
        return scrolled
    }

    override fun onAdapterChanged(
        oldAdapter: RecyclerView.Adapter<*>?,
        newAdapter: RecyclerView.Adapter<*>?
    ) {
        super.onAdapterChanged(oldAdapter, newAdapter)
        // A new adapter can change the centered item; NO_POSITION is reported if no snap view
        // exists.
        dispatchSelection(false)
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        // Detaching with null in onDetachedFromWindow removes the helper's listeners, so it can be
        // attached again here.
        snapHelper.attachToRecyclerView(view)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        snapHelper.attachToRecyclerView(null)
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // selectedPosition is not set here; it updates when the scroll settles and
        // dispatchSelection runs.
        if (selectedPosition != position) {
            val smoothScroller = WheelSmoothScroller(recyclerView.context)
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
        }
    }

    fun findCenteredPosition(): Int {
        return if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            // LinearSnapHelper's snap view is the child whose center is nearest the RecyclerView's
            // center; with no children this gives NO_POSITION.
            snapHelper.findSnapView(this)?.let(this::getPosition) ?: RecyclerView.NO_POSITION
        } else {
            RecyclerView.NO_POSITION
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        updateItemTransforms()
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        dispatchSelection(false)
    }

    private fun updateItemTransforms() {
        val halfParentHeight = height / 2f
        val isColorAnimationEnabled = Color.alpha(startTextColor) > 0 && Color.alpha(endTextColor) > 0

        // START and END are resolved to LEFT or RIGHT for the layout direction before masking, so
        // they select a pivot too.
        val horizontalGravity = Gravity.getAbsoluteGravity(gravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK

        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: return

            // Example: parent height 300, child 50 tall spanning 50 to 100: offset = 150 − 75 =
            // 75, progress = 75 / 175 ≈ 0.43, degrees ≈ 38.6 with sweep 90.
            var offset = halfParentHeight - (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f
            val progress = offset / (child.height / 2f + halfParentHeight)
            val degrees = progress * sweepAngle
            val radians = Math.toRadians(degrees.toDouble())
            // With sweep 90, angleRatio = 1/π ≈ 0.318: scale is 1 at the center and ≈ 0.93 at
            // 38.6°.
            val scale = 1f - angleRatio + angleRatio * cos(radians).toFloat()
            val trans = sin(radians).toFloat() * halfParentHeight / sinSweep
            // The resulting translation places the child's center at halfParentHeight − trans; in
            // the example trans ≈ 93.5, so translationY ≈ −18.5.
            offset -= trans

            child.translationY = offset
            child.rotationX = degrees
            child.scaleX = scale
            child.scaleY = scale
            child.pivotX = when {
                pivotRatio != null -> child.width * pivotRatio!!
                horizontalGravity == Gravity.LEFT -> 0f
                horizontalGravity == Gravity.RIGHT -> child.width.toFloat()
                else -> child.width / 2f
            }
            child.pivotY = child.height / 2f

            if (isColorAnimationEnabled && child is TextView) {
                // 0 at the center gives startTextColor; at least a full child height of
                // displacement gives endTextColor.
                val percent = (abs(trans) / child.height).coerceAtMost(1f)
                child.setTextColor(argbEvaluator.evaluate(percent, startTextColor, endTextColor) as Int)
            }

            // The ratio is 0 at the center and reaches ±1/sinSweep at full sweep, e.g. 93.5 / 150
            // ≈ 0.62 above.
            onScrollRatioChanged(child, trans / halfParentHeight)
        }
    }

    private fun dispatchSelection(isScroll: Boolean) {
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE) return
        val position = findCenteredPosition()

        if (selectedPosition != position) {
            selectedPosition = position
            onPositionSelected(selectedPosition, isScroll)
        }
    }

    override fun onMeasure(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        widthSpec: Int,
        heightSpec: Int,
    ) {
        // The incoming heightSpec is ignored. Example: visibleHeight 100, visibleWidth 2, sweep 90
        // gives radius 100 and angle 100/101 · 90 ≈ 89.1°; the sine ≈ 0.9999 times 100 rounds to
        // 100, so the height is 200.
        val radius = visibleHeight * visibleWidth / 2f
        val targetHeight =
            2 * (sin(Math.toRadians((radius / (visibleWidth / 2f + radius)).toDouble() * sweepAngle)).toFloat() * radius / sinSweep).roundToInt()
        super.onMeasure(
            recycler,
            state,
            widthSpec,
            View.MeasureSpec.makeMeasureSpec(targetHeight, View.MeasureSpec.EXACTLY),
        )
    }


    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // The state is stored before dispatching; only the change to IDLE passes the guard, which
        // reports the settled item with isScroll true.
        scrollState = state
        // scrolls are either triggered by user action or layout
        dispatchSelection(true)
    }

    /**
     * Snap helper that never picks a fling target, so snapping happens only once scrolling settles.
     */
    private class WheelSnapHelper : LinearSnapHelper() {
        override fun findTargetSnapPosition(
            layoutManager: RecyclerView.LayoutManager?,
            velocityX: Int,
            velocityY: Int,
        ): Int {
            return RecyclerView.NO_POSITION
        }
    }

    private class WheelSmoothScroller(context: Context) : LinearSmoothScroller(context) {

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // LinearSmoothScroller reads this as milliseconds per pixel; dividing by densityDpi
            // keeps the time per inch equal across screen densities.
            return 250f / displayMetrics.densityDpi
        }

        companion object {
        }
    }
}
