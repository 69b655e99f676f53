/*
 * Turns a tap on an empty area of a RecyclerView into performClick on the RecyclerView itself. It
 * records the down position, and on up requires movement under 3 on each axis and no child view
 * under the up point.
 */
package app.ride.ui

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

internal class RecyclerViewClickListener(
    private val recyclerView: RecyclerView
) : View.OnTouchListener {

    companion object {


    }

    private var downX: Float = 0f

    private var downY: Float = 0f

    /**
     * Both deltas must be strictly under 3: a 2.9 drift still counts as a tap, 3.0 does not.
     */
    private fun isTapWithinSlop(x1: Float, y1: Float, x2: Float, y2: Float): Boolean {
        return if (abs(x1 - x2) < 3.0 && abs(y1 - y2) < 3.0)
            true
        else false
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        var handled = false

        when (event!!.action) {

            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y

                // Down is never consumed, so the RecyclerView still gets the gesture for scrolling
                // and for item clicks.
                handled = false
            }
            MotionEvent.ACTION_UP -> {
                val upX = event.x
                val upY = event.y

                if (isTapWithinSlop(downX, downY, upX,upY)) {
                    val child = recyclerView.findChildViewUnder(upX, upY)
                    // Taps that land on an item are left to that item; only taps on empty space
                    // are consumed.
                    if (child == null) {
                        recyclerView.performClick()
                        handled = true
                    }
                }
            }

        }
        return handled
    }




}
