/*
 * Replacement span that draws its text over a rounded rectangle of backgroundColor. getSize
 * reserves the measured text width plus both paddings. draw shifts the text right by leftMargin
 * and builds the rectangle around it, from the line's top to its bottom.
 */
package app.ride.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

internal class RoundedTextSpan(
    private val backgroundColor: Int,
    private val textColor: Int,
    private val cornerRadius: Float,
    private val paddingLeft: Float,
    private val paddingRight: Float,
    private val leftMargin: Float) : ReplacementSpan()
{

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, xPointF: Float, top: Int, yPointBaseline: Int, bottom: Int, paint: Paint) {

        val textRect = paint.measureText(text.subSequence(start, end).toString())
        val left = (xPointF + leftMargin)
        // Example: x 10, leftMargin 4, paddingLeft 6, text width 50 and paddingRight 6 give a
        // rectangle from 8 to 70, with the text starting at 14.
        val rect = RectF(
            left - paddingLeft,
            top.toFloat(),
            left + textRect + paddingRight,
            bottom.toFloat()
        )

        // The shared paint's color is changed here and is left as textColor after drawing.
        paint.color = backgroundColor
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)

        paint.color = textColor
        canvas.drawText(text, start, end, left, yPointBaseline * 1f, paint)
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val textRect = paint.measureText(text.subSequence(start, end).toString())
        // The width is truncated toward zero, for example 6 + 50.7 + 6 = 62.7 becomes 62.
        return (paddingLeft + textRect + paddingRight).toInt()
    }


}
