/*
 * Overlay view that paints its markers over other content and passes touch-downs to them. onDraw
 * draws the markers in list order, so later ones end up on top.
 */
package com.obsazo.taxi.rides.core.map.route

import android.content.Context
import android.graphics.Canvas
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class MarkerOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    View(context, attrs) {

    /**
     * Starts at (0, 0), and nothing in this class moves it; every marker draws against this same
     * point.
     */
    private val anchor = Point()

    private val markers = mutableListOf<MarkerWithPosition>()

    private fun drawMarkers(canvas: Canvas) {
        markers.forEach { markerWithPosition ->
            markerWithPosition.draw(canvas, anchor)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawMarkers(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                for(marker in markers) {
                    marker.handleTouch(event)
                }
            }
        }

        // The result of handleTouch is ignored, so View's default handling alone decides whether
        // this view keeps the gesture.
        return super.onTouchEvent(event)

    }
}
