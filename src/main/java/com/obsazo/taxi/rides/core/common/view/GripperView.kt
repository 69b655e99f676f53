/*
 * Draws a rounded bar gripperWidth by gripperHeight pixels in size, centred in the view in the
 * gripper colour. onMeasure always reports exactly that size, whatever the parent's specs are.
 */
package com.obsazo.taxi.rides.core.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.common.dpToPxSystem
import app.resources.ColorIds

class GripperView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, ColorIds.gripper)
    }

    /**
     * Built on first draw from the view size at that moment, so later size changes do not move the
     * bar. Because the measured size equals the bar size, the rect normally fills the view: with
     * gripperWidth 96 px it spans 48 - 48 = 0 to 96.
     */
    private val rectLazy = lazy {
        createRect(this)
    }
    private val rect: RectF
        get() = rectLazy.value

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(gripperWidth, gripperHeight)
    }

    companion object {
        private val gripperHeight: Int = 4.dpToPxSystem()
        private val gripperWidth: Int = 32.dpToPxSystem()
        /**
         * Half of the bar height, so both ends are fully round.
         */
        private val cornerRadius: Int = 2.dpToPxSystem()

        private fun createRect(view: GripperView): RectF {
            return RectF(
                (view.width / 2 - gripperWidth / 2).toFloat(),
                (view.height / 2 - gripperHeight / 2).toFloat(),
                (view.width / 2 + gripperWidth / 2).toFloat(),
                (view.height / 2 + gripperHeight / 2).toFloat()
            )
        }
    }
}
