/*
 * Draws a horizontal dashed line across the vertical middle of the view, in the chart_color
 * attribute's color or a default text-and-icon color.
 */
package com.obsazo.taxi.rides.customViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.obsazo.taxi.rides.R
import androidx.core.content.ContextCompat

class DottedLine : View {

    private val path = Path()

    private val paint = Paint()

    constructor(context: Context) : this(context, null, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        paint.isAntiAlias = true
        paint.isDither = true
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.DottedLine, 0, 0)
        paint.color = typedArray.getColor(
            R.styleable.DottedLine_chart_color,
            ContextCompat.getColor(context, R.color.text_and_icon_primary)
        )
        typedArray.recycle()
        paint.style = Paint.Style.STROKE
        // Dashes are 2 px drawn and 2 px skipped, starting at phase 0, with a 2 px stroke.
        paint.pathEffect = DashPathEffect(arrayOf(2.0f, 2.0f).toFloatArray(), 0F)
        paint.strokeWidth = 2F
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.drawPath(path, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The path is built only here, so nothing is drawn before the first size is known. The
        // quad control point lies on the same line, so w=100 and h=10 give a straight segment from
        // (0,5) to (100,5).
        path.reset()
        path.moveTo(0F, h / 2F)
        path.quadTo(w / 2F, h / 2F, w.toFloat(), h / 2F)
    }
}
