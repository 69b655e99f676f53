/*
 * An image view that gives press feedback by scaling itself to 90% on touch down and back to full
 * size on release or cancel, animating each change over 150 ms.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.ui.banner

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

class MapBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private fun shrink() {
        // Setting the start scale first means an interrupted animation always restarts from full
        // size.
        this.scaleX = 1.0f
        this.scaleY = 1.0f
        this.animate().setDuration(150).scaleX(0.9f).scaleY(0.9f)
    }

    private fun restore() {
        this.scaleX = 0.9f
        this.scaleY = 0.9f
        this.animate().setDuration(150).scaleX(1.0f).scaleY(1.0f)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> shrink()
            MotionEvent.ACTION_UP -> restore()
            MotionEvent.ACTION_CANCEL -> restore()
            else -> {}
        }
        // Returning the base result keeps click listeners and pressed states working, since the
        // scaling is only a side effect.
        return super.onTouchEvent(event)
    }
}
