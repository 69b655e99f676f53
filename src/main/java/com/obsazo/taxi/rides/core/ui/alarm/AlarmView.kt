/*
 * Draws a square with rounded corners, filling it and then stroking an outline over the same
 * rectangle. Size, stroke width, corner radius and both colors are read from styled attributes at
 * construction, and setStyle re-reads all of them from another style. Each of the other setters
 * changes one value and redraws.
 */
package com.obsazo.taxi.rides.core.ui.alarm

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import app.resources.DefaultAttrs
import app.resources.ResourceIds
import androidx.core.content.res.getColorOrThrow
import androidx.core.content.res.getDimensionPixelSizeOrThrow

class AlarmView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DefaultAttrs.alarmViewStyle,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var size: Int = 0
    private var strokeWidth: Int = 0
    private var strokeOffset: Float = 0F
    private var cornerRadius: Float = 0F

    private val fillPaint = Paint()
    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    init {
        context.obtainStyledAttributes(attrs, ResourceIds.AlarmView, defStyleAttr, defStyleRes).apply {
            applyAttributes(this)
            recycle()
        }
    }

    /**
     * Each OrThrow getter throws if its attribute is not defined by the XML, the default style or
     * the theme, so all five values must be supplied.
     */
    private fun applyAttributes(a: TypedArray) {
        size = a.getDimensionPixelSizeOrThrow(ResourceIds.AlarmView_size)
        strokeWidth = a.getDimensionPixelSizeOrThrow(ResourceIds.AlarmView_strokeWidth)
        // Runs right after strokeWidth is read, so strokeOffset and the stroke paint follow the
        // new width.
        updateStrokeWidth()

        cornerRadius = a.getDimensionPixelSizeOrThrow(ResourceIds.AlarmView_cornerRadius).toFloat()

        fillPaint.color = a.getColorOrThrow(ResourceIds.AlarmView_fillColor)
        strokePaint.color = a.getColorOrThrow(ResourceIds.AlarmView_strokeColor)
    }

    private fun updateStrokeWidth() {
        // A stroke is centred on its path, so insetting the rectangle by half the width keeps the
        // outer edge inside the view.
        strokeOffset = strokeWidth.toFloat() / 2
        strokePaint.strokeWidth = strokeWidth.toFloat()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(
            strokeOffset,
            strokeOffset,
            width.toFloat() - strokeOffset,
            height.toFloat() - strokeOffset,
            cornerRadius, cornerRadius,
            fillPaint
        )
        // Drawn after the fill, so the outline covers the fill's edge.
        canvas.drawRoundRect(
            strokeOffset,
            strokeOffset,
            width.toFloat() - strokeOffset,
            height.toFloat() - strokeOffset,
            cornerRadius, cornerRadius,
            strokePaint
        )
    }

    /**
     * The parent's measure specs are ignored, and width and height are both size plus strokeWidth:
     * size 40 with stroke 4 gives 44 by 44.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val newDimension = size + strokeWidth
        setMeasuredDimension(newDimension, newDimension)
    }

    /**
     * Takes a color resource id, not a color value, and resolves it through the context.
     */
    fun setFillColor(@ColorRes colorRes: Int) {
        fillPaint.color = ContextCompat.getColor(context, colorRes)
        invalidate()
    }

    fun setStrokeColor(@ColorRes colorRes: Int) {
        strokePaint.color = ContextCompat.getColor(context, colorRes)
        invalidate()
    }

    fun setStrokeWidth(@DimenRes dimenRes: Int) {
        strokeWidth = context.resources.getDimensionPixelSize(dimenRes)
        updateStrokeWidth()
    }

    fun setStyle(@StyleRes styleRes: Int) {
        context.obtainStyledAttributes(styleRes, ResourceIds.AlarmView).apply {
            applyAttributes(this)
            // Layout is requested because size and strokeWidth feed onMeasure.
            requestLayout()
            recycle()
        }
    }
}
