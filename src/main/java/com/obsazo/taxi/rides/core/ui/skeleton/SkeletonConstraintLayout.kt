/*
 * Wraps a ConstraintLayout so a ColorCycleDrawable is painted on top of its children, since
 * dispatchDraw draws it after they have drawn. On every layout the drawable is sized to the whole
 * view. It is shown or hidden as the view's aggregated visibility changes, and hidden again on
 * detach. Its colours, duration and active state come from styled attributes at construction, and
 * can be changed later through setParams and setAnimationEnabled. The three read-only properties
 * report back what the drawable currently holds.
 */
package com.obsazo.taxi.rides.core.ui.skeleton

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.drawable.ColorCycleDrawable
import app.resources.DefaultAttrs
import app.resources.ResourceIds

internal class SkeletonConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DefaultAttrs.skeletonLayoutStyle,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val shimmer = ColorCycleDrawable()

    fun setAnimationEnabled(isAnimationEnabled: Boolean) {
        shimmer.setActive(isAnimationEnabled)
    }

    @get:ColorInt
    val colorFrom
        get() = shimmer.startColor

    @get:ColorInt
    val colorTo
        get() = shimmer.endColor

    val duration
        get() = shimmer.duration

    init {
        // Registering this view as the callback, together with verifyDrawable accepting the
        // drawable, lets the drawable's invalidations redraw this view.
        shimmer.callback = this
        // Starts hidden; onVisibilityAggregated turns it on once the view is actually visible.
        shimmer.setVisible(false, false)

        setWillNotDraw(false)
        setLayerType(View.LAYER_TYPE_HARDWARE, Paint())

        context.obtainStyledAttributes(
            attrs,
            ResourceIds.constraintLayoutAttrs,
            defStyleAttr,
            defStyleRes,
        ).apply {
            // Unset attributes fall back to transparent colours and a duration of 0; a duration of
            // 1200 in XML becomes 1200L here.
            setParams(
                colorFrom = getColor(ResourceIds.colorFromAttr, Color.TRANSPARENT),
                colorTo = getColor(ResourceIds.colorToAttr, Color.TRANSPARENT),
                duration = getInt(ResourceIds.durationAttr, 0).toLong(),
            )
            setAnimationEnabled(getBoolean(ResourceIds.animationEnabledAttr, true))
        }.recycle()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        shimmer.draw(canvas)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        shimmer.setVisible(false, false)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        shimmer.setBounds(0, 0, width, height)
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)

        shimmer.setVisible(isVisible, false)
    }

    fun setParams(
        @ColorInt colorFrom: Int,
        @ColorInt colorTo: Int,
        duration: Long,
    ) {
        shimmer.configure(colorFrom, colorTo, duration)
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        return super.verifyDrawable(who) || who === shimmer
    }
}
