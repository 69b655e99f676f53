/*
 * Paints a filled rounded rectangle behind a LinearLayout's children instead of using a background
 * drawable. onLayout stores the view's size in bounds, and onDraw fills that rect with the radius
 * and color read once in init.
 */
package com.obsazo.taxi.rides.core.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.resources.ColorIds
import app.result.BottomSheetScrollViewAttrs

class RoundedLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val bounds = RectF()
    private val cornerRadius: Float
    private val fillColor: Int

    init {
        val array = context.obtainStyledAttributes(attrs, BottomSheetScrollViewAttrs.RoundedLinearLayout)
        // Removes any background so only the painted shape shows; setWillNotDraw(false) is needed
        // because a ViewGroup otherwise skips onDraw.
        background = null
        setWillNotDraw(false)
        // The radius attribute is a plain float in dp, default 16, converted to pixels; e.g. 16 at
        // density 2 gives 32 px.
        cornerRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            array.getFloat(BottomSheetScrollViewAttrs.RoundedLinearLayout_cornerRadius, 16f),
            context.resources.displayMetrics
        )
        val fillColorDefault = ContextCompat.getColor(
            context,
            ColorIds.roundedLayoutFill
        )
        fillColor = array.getColor(
            BottomSheetScrollViewAttrs.RoundedLinearLayout_fillColor,
            fillColorDefault
        )
        fillPaint.color = fillColor
        fillPaint.style = Paint.Style.FILL
        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // Children are drawn later in dispatchDraw, so they appear above this fill.
        super.onDraw(canvas)
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint)
        // Squares off the bottom-left corner.
        canvas.drawRect(bounds.left, bounds.bottom - cornerRadius, bounds.left + cornerRadius, bounds.bottom, fillPaint)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        bounds.set(0f, 0f, (r - l).toFloat(), (b - t).toFloat())
    }

    companion object
}
