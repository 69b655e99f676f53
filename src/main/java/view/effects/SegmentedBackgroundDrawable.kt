/*
 * Builds a callout background from a body plus one arrow, drawn either above or below it. The body
 * is always inset by the heights of both arrows, and getPadding reports the same insets, so
 * content stays clear of both arrow slots whichever arrow is shown. setArrowOffset places the
 * arrow's center measured from the left edge, setAtTop picks the side, and each invalidates only
 * when its value changes. Alpha, color filter and tint calls are passed on to all three parts.
 */
package view.effects

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import app.resources.AlertIcon
import compat.DrawableLoader

class SegmentedBackgroundDrawable(context: Context) : Drawable() {

    /**
     * Each part must load, because a null from DrawableLoader throws while this drawable is being
     * constructed.
     */
    private val bodyDrawable: Drawable =
        DrawableLoader.load(context, AlertIcon.body)!!
    private val topDrawable: Drawable = DrawableLoader.load(context, AlertIcon.arrowTop)!!
    private val bottomDrawable: Drawable =
        DrawableLoader.load(context, AlertIcon.arrowBottom)!!
    /**
     * The array is used only by the setters below, which apply the same value to each part.
     */
    private val drawables = arrayOf(bodyDrawable, topDrawable, bottomDrawable)

    private val paddingRect = Rect()
    private val containerRect = Rect()
    private val boundsRect = Rect()

    private var arrowOffset = 0
    private var atTop = false

    /**
     * Moves the rectangle inside the container on each axis; if it sticks out on both sides of an
     * axis, it is cut to the container instead. With a container spanning 10..100, a rect at 5..25
     * shifts by 5 to 10..30, and one at 110..130 shifts by -30 to 80..100.
     */
    fun Rect.keepInside(container: Rect) {
        if (left < container.left && right > container.right) {
            left = container.left
            right = container.right
        } else if (left < container.left) {
            offset(container.left - left, 0)
        } else if (right > container.right) {
            offset(container.right - right, 0)
        }

        if (top < container.top && bottom > container.bottom) {
            top = container.top
            bottom = container.bottom
        } else if (top < container.top) {
            offset(0, container.top - top)
        } else if (bottom > container.bottom) {
            offset(0, container.bottom - bottom)
        }
    }

    /**
     * Keeps the arrow inside a bottom strip narrowed by the body's horizontal padding.
     */
    private fun drawBottomPart(canvas: Canvas) {
        val arrowWidth = bottomDrawable.intrinsicWidth
        val arrowHeight = bottomDrawable.intrinsicHeight

        bodyDrawable.getPadding(paddingRect)
        containerRect.set(bounds)
        containerRect.left += paddingRect.left
        containerRect.top = containerRect.bottom - arrowHeight - 1
        containerRect.right -= paddingRect.right
        containerRect.bottom = containerRect.top + arrowHeight + 1

        // The arrow is centered on arrowOffset, so a width of 20 with an offset of 50 and a left
        // edge of 0 gives 40..60. Its one extra pixel of height overlaps the body's bottom edge by
        // one pixel.
        boundsRect.left = bounds.left + arrowOffset - arrowWidth / 2
        boundsRect.top = bounds.bottom - arrowHeight - 1
        boundsRect.right = boundsRect.left + arrowWidth
        boundsRect.bottom = boundsRect.top + arrowHeight + 1

        boundsRect.keepInside(containerRect)
        bottomDrawable.bounds = boundsRect
        bottomDrawable.draw(canvas)
    }

    private fun drawTopPart(canvas: Canvas) {
        val arrowWidth = topDrawable.intrinsicWidth
        val arrowHeight = topDrawable.intrinsicHeight

        bodyDrawable.getPadding(paddingRect)
        containerRect.set(bounds)
        containerRect.left += paddingRect.left
        containerRect.right -= paddingRect.right
        containerRect.bottom = containerRect.top + arrowHeight + 1

        // Mirrors drawBottomPart at the top edge; the extra pixel overlaps the body's top edge.
        boundsRect.left = bounds.left + arrowOffset - arrowWidth / 2
        boundsRect.top = bounds.top
        boundsRect.right = boundsRect.left + arrowWidth
        boundsRect.bottom = boundsRect.top + arrowHeight + 1

        boundsRect.keepInside(containerRect)
        topDrawable.bounds = boundsRect
        topDrawable.draw(canvas)
    }

    private fun drawBody(canvas: Canvas) {
        val topHeight = topDrawable.intrinsicHeight
        val bottomHeight = bottomDrawable.intrinsicHeight

        // Both arrow heights are reserved even though only one arrow is drawn, so the body keeps
        // its size when setAtTop changes.
        bodyDrawable.setBounds(
            bounds.left,
            bounds.top + topHeight,
            bounds.right,
            bounds.bottom - bottomHeight,
        )
        bodyDrawable.draw(canvas)
    }

    override fun draw(canvas: Canvas) {
        // The body is drawn first so the overlapping arrow pixel lands on top of it.
        drawBody(canvas)

        if (atTop) {
            drawTopPart(canvas)
        } else {
            drawBottomPart(canvas)
        }
    }

    fun setArrowOffset(offset: Int) {
        if (arrowOffset != offset) {
            arrowOffset = offset
            invalidateSelf()
        }
    }

    fun setAtTop(atTop: Boolean) {
        if (this.atTop != atTop) {
            this.atTop = atTop
            invalidateSelf()
        }
    }

    override fun setAlpha(alpha: Int) {
        for (drawable in drawables) {
            drawable.alpha = alpha
        }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        for (drawable in drawables) {
            drawable.colorFilter = colorFilter
        }
    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("PixelFormat.TRANSPARENT", "android.graphics.PixelFormat")
    )
    override fun getOpacity(): Int {
        return PixelFormat.TRANSPARENT
    }

    /**
     * Reports the body padding plus each arrow's height, matching the insets used in drawBody.
     */
    override fun getPadding(padding: Rect): Boolean {
        bodyDrawable.getPadding(padding)
        padding.top += topDrawable.intrinsicHeight
        padding.bottom += bottomDrawable.intrinsicHeight
        return true
    }

    override fun setTint(tintColor: Int) {
        for (drawable in drawables) {
            drawable.setTint(tintColor)
        }
    }

    override fun setTintBlendMode(blendMode: BlendMode?) {
        for (drawable in drawables) {
            drawable.setTintBlendMode(blendMode)
        }
    }

    override fun setTintList(tint: ColorStateList?) {
        for (drawable in drawables) {
            drawable.setTintList(tint)
        }
    }

    override fun setTintMode(tintMode: PorterDuff.Mode?) {
        for (drawable in drawables) {
            drawable.setTintMode(tintMode)
        }
    }
}
