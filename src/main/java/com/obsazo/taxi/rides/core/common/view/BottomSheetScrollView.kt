/*
 * Extends NestedScrollView with two optional caps on its measured height, set from XML attributes
 * or setters, and with a switch that turns scrolling off. onMeasure turns unspecified and at-most
 * height specs into an at-most spec of the clamped height and leaves exact specs unchanged. While
 * scrolling is off, this view consumes touches itself and takes over a gesture once it moves past
 * the touch slop.
 */
package com.obsazo.taxi.rides.core.common.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.widget.NestedScrollView
import app.common.isActionDown
import app.common.isActionMove
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import app.result.BottomSheetScrollViewAttrs

class BottomSheetScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : androidx.core.widget.NestedScrollView(context, attrs, defStyleAttr) {

    private var downX: Float = 0.toFloat()
    private var downY: Float = 0.toFloat()
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * This is an upper bound on the height in pixels, and any negative value turns it off. Setting
     * a new value makes the view measure again.
     */
    var maxHeightByThreshold: Int = -1
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
                invalidate()
            }
        }

    /**
     * This many pixels are subtracted from the available height, and a negative value turns the
     * limit off.
     */
    var maxHeightBySubtraction: Int = -1
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
                invalidate()
            }
        }

    var scrollEnabled: Boolean = true

    init {
        val a = context.obtainStyledAttributes(
            attrs,
            BottomSheetScrollViewAttrs.attrs,
            defStyleAttr,
            0
        )
        try {
            setupStyleFormAttr(a)
        } finally {
            a.recycle()
        }
    }

    // Applies both height limits; a negative limit means it is not set
    private fun clampHeight(height: Int): Int {
        val hByThreshold = if (maxHeightByThreshold >= 0) {
            min(height, maxHeightByThreshold)
        } else {
            height
        }

        val hBySubtraction = if (maxHeightBySubtraction >= 0) {
            max(0, height - maxHeightBySubtraction)
        } else {
            height
        }

        // The smaller result wins. With a threshold of 600, a subtraction of 300 and 1000 px
        // available, the options are 600 and 700, so 600 is used.
        val finalHeight = min(hByThreshold, hBySubtraction)

        // Int.MAX_VALUE / 2 equals 2^30 − 1, the largest size the 30 size bits of a MeasureSpec
        // can hold.
        return finalHeight.coerceIn(0, Int.MAX_VALUE / 2)
    }

    private fun makeExactMeasureSpec(size: Int): Int {
        // The mode is AT_MOST, so size is an upper bound rather than a fixed height.
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST)
    }

    private fun setupStyleFormAttr(ta: TypedArray) {
        maxHeightByThreshold = ta.getDimensionPixelSize(
            BottomSheetScrollViewAttrs.maxHeightByThresholdIndex,
            -1
        )
        maxHeightBySubtraction = ta.getDimensionPixelSize(
            BottomSheetScrollViewAttrs.maxHeightBySubtractionIndex,
            -1
        )
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return when {
            // The down point is recorded but not intercepted, so children still receive the start
            // of the gesture.
            !scrollEnabled && ev.isActionDown() -> {
                downX = ev.x
                downY = ev.y
                false
            }

            !scrollEnabled && ev.isActionMove() -> {
                val disX = abs(downX - ev.x)
                val disY = abs(downY - ev.y)

                // The view intercepts once the finger moves at least touchSlop along either axis.
                // For example, with a slop of 24, a 30 px sideways move is taken from the
                // children.
                disX >= touchSlop || disY >= touchSlop
            }

            else -> super.onInterceptTouchEvent(ev)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMeasureSpec = when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.UNSPECIFIED -> {
                // With no limit from the parent, clamping starts from the largest size a spec can
                // encode. Only the configured limits then bound the height.
                makeExactMeasureSpec(clampHeight(Int.MAX_VALUE / 2))
            }

            MeasureSpec.EXACTLY -> {
                heightMeasureSpec
            }

            MeasureSpec.AT_MOST -> {
                val height = MeasureSpec.getSize(heightMeasureSpec)
                makeExactMeasureSpec(clampHeight(height))
            }

            else -> heightMeasureSpec
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // While scrolling is off, returning true consumes every touch, so NestedScrollView never
        // scrolls from it.
        return if (!scrollEnabled) {
            true
        } else super.onTouchEvent(ev)
    }

    companion object
}
