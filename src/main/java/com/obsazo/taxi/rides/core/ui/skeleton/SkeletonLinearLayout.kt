/*
 * Gives a LinearLayout a ColorCycleDrawable overlay drawn after its children, so it covers them.
 * The drawable's colours, duration and active flag are read from the linear-layout styled
 * attributes once in init. Afterwards they change only through setParams and setAnimationEnabled.
 * The view keeps the drawable sized to its full area on each layout, ties its visibility to the
 * view's aggregated visibility, and hides it on detach.
 */
package com.obsazo.taxi.rides.core.ui.skeleton

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import app.ui.drawable.ColorCycleDrawable
import app.resources.DefaultAttrs
import app.resources.ResourceIds

internal class SkeletonLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DefaultAttrs.skeletonLayoutStyle,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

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
        shimmer.callback = this
        shimmer.setVisible(false, false)

        setWillNotDraw(false)
        // Renders the view and its overlay into a hardware layer with a default Paint.
        setLayerType(LAYER_TYPE_HARDWARE, Paint())

        // The TypedArray is recycled right after the values are copied out; defaults are
        // transparent colours, duration 0 and animation on.
        context.obtainStyledAttributes(
            attrs,
            ResourceIds.linearLayoutAttrs,
            defStyleAttr,
            defStyleRes,
        ).apply {
            setParams(
                colorFrom = getColor(ResourceIds.linearColorFromAttr, Color.TRANSPARENT),
                colorTo = getColor(ResourceIds.linearColorToAttr, Color.TRANSPARENT),
                duration = getInt(ResourceIds.linearDurationAttr, 0).toLong(),
            )
            setAnimationEnabled(getBoolean(ResourceIds.linearAnimationEnabledAttr, true))
        }.recycle()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        shimmer.draw(canvas)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Hidden on detach; it is shown again only when onVisibilityAggregated later reports the
        // view visible.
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
        // Identity check, so only this view's own drawable instance is accepted besides those the
        // superclass knows.
        return super.verifyDrawable(who) || who === shimmer
    }
}
