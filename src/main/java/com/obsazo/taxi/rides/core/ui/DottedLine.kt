/*
 * Draws a dashed horizontal line through the vertical middle of the view, in a color taken from a
 * styled attribute or else from a theme color. The path is rebuilt whenever the size changes and
 * onDraw only strokes it, so nothing appears before the first size is known.
 */
package com.obsazo.taxi.rides.core.ui

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import app.resources.ColorIds
import app.resources.ResourceIds
import app.ui.ThemeUtils

class DottedLine @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val path = Path()
    private val paint = Paint()

    init {
        paint.isAntiAlias = true
        paint.isDither = true
        val a: TypedArray =
            context.obtainStyledAttributes(attrs, ResourceIds.DottedLine, 0, 0)
        paint.color = a.getColor(
            ResourceIds.DottedLine_color,
            ThemeUtils.getColorCompat(context, ColorIds.dottedLineDefault)
        )
        a.recycle()
        paint.style = Paint.Style.STROKE
        // Dashes and gaps are each 2 pixels long, matching the 2-pixel stroke width.
        paint.pathEffect = DashPathEffect(floatArrayOf(2f, 2f), 0f)
        paint.strokeWidth = 2f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Drop the line built for the previous size
        path.reset()
        path.moveTo(0f, h / 2f)
        // The control point lies on the same line, so the curve is straight: for w=100 and h=10 it
        // runs from (0,5) to (100,5).
        path.quadTo(w / 2f, h / 2f, w.toFloat(), h / 2f)
    }
}
