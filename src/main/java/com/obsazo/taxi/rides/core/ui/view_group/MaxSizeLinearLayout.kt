/*
 * Caps a LinearLayout's measured width and height at optional maximums by tightening the measure
 * specs before LinearLayout measures. A negative maximum, such as the default -1, leaves that
 * dimension unlimited, and changing a maximum requests a new layout and redraw.
 */
package com.obsazo.taxi.rides.core.ui.view_group

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.resources.ResourceIds

class MaxSizeLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
): LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var maxWidth = -1

    private var maxHeight = -1

    var maximumWidth: Int
        get() = maxWidth
        set(value) {
            if (maxWidth != value) {
                maxWidth = value
                requestLayout()
                invalidate()
            }
        }

    var maximumHeight: Int
        get() = maxHeight
        set(value) {
            if (maxHeight != value) {
                maxHeight = value
                requestLayout()
                invalidate()
            }
        }

    init {
        val array = context.obtainStyledAttributes(attrs, ResourceIds.maxSizeLinearLayoutAttrs, defStyleAttr, defStyleRes)
        maximumWidth = array.getDimensionPixelSize(ResourceIds.attrMaxWidth, -1)
        maximumHeight = array.getDimensionPixelSize(ResourceIds.attrMaxHeight, -1)
        array.recycle()
    }

    /**
     * Example with maxSize 300: AT_MOST 500 becomes AT_MOST 300, UNSPECIFIED becomes AT_MOST 300,
     * and EXACTLY 500 stays as is, so a parent that fixes the size still wins over the cap.
     */
    private fun clampMeasureSpec(measureSpec: Int, maxSize: Int): Int {
        val measureMode = MeasureSpec.getMode(measureSpec)
        val measureSize = MeasureSpec.getSize(measureSpec)
        if (maxSize < 0) return measureSpec

        return when (measureMode) {
            MeasureSpec.AT_MOST -> MeasureSpec.makeMeasureSpec(minOf(measureSize, maxSize), MeasureSpec.AT_MOST)
            MeasureSpec.UNSPECIFIED -> MeasureSpec.makeMeasureSpec(maxSize, MeasureSpec.AT_MOST)
            else -> measureSpec
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            clampMeasureSpec(widthMeasureSpec, maxWidth),
            clampMeasureSpec(heightMeasureSpec, maxHeight)
        )
    }
}
