/*
 * Hosts FrameLayout children and paints a ColorCycleDrawable over them, since dispatchDraw lets
 * the children draw first. The drawable is configured once from the frame-specific styled
 * attributes, falling back to transparent colours, zero duration and animation enabled. It stays
 * hidden until the aggregated visibility reports the view as visible. Layout keeps its bounds
 * equal to the view's full size, detaching hides it, and setParams and setAnimationEnabled forward
 * later changes straight to it.
 */
package com.obsazo.taxi.rides.core.ui.skeleton

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import app.ui.drawable.ColorCycleDrawable
import app.resources.DefaultAttrs
import app.resources.ResourceIds

internal class SkeletonLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DefaultAttrs.skeletonLayoutStyle,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val shimmer = ColorCycleDrawable()

    fun setAnimationEnabled(isAnimationEnabled: Boolean) {
        shimmer.setActive(isAnimationEnabled)
    }

    @get:ColorInt
    val colorFrom: Int
        get() = shimmer.startColor

    @get:ColorInt
    val colorTo: Int
        get() = shimmer.endColor

    val duration: Long
        get() = shimmer.duration

    init {
        // The drawable calls back into this view to invalidate; verifyDrawable must keep accepting
        // it or those requests are ignored.
        shimmer.callback = this
        shimmer.setVisible(false, false)

        setWillNotDraw(false)
        setLayerType(View.LAYER_TYPE_HARDWARE, Paint())

        context.obtainStyledAttributes(
            attrs,
            ResourceIds.frameLayoutAttrs,
            defStyleAttr,
            defStyleRes,
        ).apply {
            setParams(
                getColor(ResourceIds.frameColorFromAttr, Color.TRANSPARENT),
                getColor(ResourceIds.frameColorToAttr, Color.TRANSPARENT),
                getInt(ResourceIds.frameDurationAttr, 0).toLong(),
            )
            // Runs after setParams, so the drawable is configured before it is activated.
            setAnimationEnabled(getBoolean(ResourceIds.frameAnimationEnabledAttr, true))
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

        // Bounds are in this view's own coordinates, so a 300×120 view gets 0,0,300,120 wherever
        // it sits in its parent.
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
