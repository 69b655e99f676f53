/*
 * A RecyclerView whose drawn children can be zoomed from 1x to 3x by pinching or double-tapping,
 * and panned by dragging once zoomed. Each touch event goes to RecyclerView's own handling first,
 * then to a scale detector, a gesture detector and the drag handlers. All of these share the scale
 * and translation fields and request a redraw. dispatchDraw moves and then scales the canvas
 * before the children are drawn. It resets the offsets whenever the scale is back at 1.
 */
package com.obsazo.taxi.rides.feature.pdf_screen.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector

import androidx.recyclerview.widget.RecyclerView

internal class PinchRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    /**
     * Zoom factor applied to the children; pinch keeps it within 1 to 3.
     */
    private var scale = 1.0f
    /**
     * Pan offsets in screen pixels; dragging and pinching keep them between the minimum offsets
     * and 0.
     */
    private var translateX = 0.0F
    private var translateY = 0.0F

    /**
     * Position of the tracked pointer at the previous event, used to compute drag deltas.
     */
    private var lastTouchX = 0.0F
    private var lastTouchY = 0.0F

    /**
     * Taken from the measure specs and used to derive the minimum offsets.
     */
    private var viewWidth = 0.0F
    private var viewHeight = 0.0F

    /**
     * Most negative allowed offset, equal to size minus scaled size: width 1000 at scale 2 gives
     * -1000, which lines up the content's right edge with the view's right edge.
     */
    private var minTranslateX = 0.0F
    private var minTranslateY = 0.0F

    /**
     * -1 means no pointer is being tracked.
     */
    private var activePointerId = -1

    private val scaleDetector = ScaleGestureDetector(context, ScaleListener())
    private val gestureDetector = GestureDetector(context, GestureListener())

    private fun handleActionDown(event: MotionEvent) {
        lastTouchX = event.x
        lastTouchY = event.y

        activePointerId = event.getPointerId(0)
    }

    private fun handleActionMove(event: MotionEvent) {
        // For a plain ACTION_MOVE these index bits are 0, so the first pointer drives the pan.
        val pointerIndex = (event.action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr
            MotionEvent.ACTION_POINTER_INDEX_SHIFT
        val x = event.getX(pointerIndex)
        val y = event.getY(pointerIndex)

        val dx = x - lastTouchX
        val dy = y - lastTouchY

        translateX += dx
        translateY += dy
        // Example: translateX of -1200 with a minimum of -1000 is clamped to -1000.
        if (translateX > 0) translateX = 0F else if (translateX < minTranslateX) translateX = minTranslateX
        if (translateY > 0) translateY = 0F else if (translateY < minTranslateY) translateY = minTranslateY

        lastTouchX = x
        lastTouchY = y

        invalidate()
    }

    private fun handlePointerUp(event: MotionEvent) {
        val pointerIndex = (event.action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr
            MotionEvent.ACTION_POINTER_INDEX_SHIFT
        if (event.getPointerId(pointerIndex) == activePointerId) {
            // Tracking switches to one of the first two pointers, so the next move measures from
            // the remaining finger instead of jumping.
            val newPointerIndex = if (pointerIndex == 0) 1 else 0
            lastTouchX = event.getX(newPointerIndex)
            lastTouchY = event.getY(newPointerIndex)
            activePointerId = event.getPointerId(newPointerIndex)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas?.save()
        // Panning is meaningless at 1x, so leftover offsets are cleared.
        if (scale == 1.0f) {
            translateX = 0.0f
            translateY = 0.0f
        }
        // Translating before scaling keeps the offsets in screen pixels rather than scaled units.
        canvas?.translate(translateX, translateY)
        canvas?.scale(scale, scale)
        super.dispatchDraw(canvas)
        canvas?.restore()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.let {
            it.save()
            it.translate(translateX, translateY)
            it.scale(scale, scale)
            it.restore()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        viewWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        viewHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onTouchEvent(motionEvent: MotionEvent?): Boolean {
        // The RecyclerView's own handling still runs so list scrolling works; returning true keeps
        // the rest of the gesture coming here.
        super.onTouchEvent(motionEvent)
        if (motionEvent != null) {
            val action = motionEvent.action
            scaleDetector.onTouchEvent(motionEvent)
            gestureDetector.onTouchEvent(motionEvent)
            when (action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> handleActionDown(motionEvent)
                MotionEvent.ACTION_MOVE -> handleActionMove(motionEvent)
                MotionEvent.ACTION_POINTER_UP -> handlePointerUp(motionEvent)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> activePointerId = -1
            }
            return true
        }
        return true
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scale *= detector.scaleFactor

            scale = Math.max(1.0f, Math.min(scale, 3.0f))

            val oldMinX = minTranslateX
            val oldMinY = minTranslateY

            minTranslateX = viewWidth - viewWidth * scale
            minTranslateY = viewHeight - viewHeight * scale

            // The offset shifts by the change in minimum, weighted by the focus position, so the
            // area under the fingers stays roughly in place. Example: width 1000, scale 1 to 2,
            // minimum 0 to -1000, focus x 250 gives translateX -250.
            translateX += (minTranslateX - oldMinX) * (detector.focusX / viewWidth)
            translateY += (minTranslateY - oldMinY) * (detector.focusY / viewHeight)
            if (translateX > 0) translateX = 0F else if (translateX < minTranslateX) translateX = minTranslateX
            if (translateY > 0) translateY = 0F else if (translateY < minTranslateY) translateY = minTranslateY
            invalidate()
            return true
        }
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onDoubleTap(event: MotionEvent): Boolean {
            // Repeated double taps cycle the scale 1, 2, 3, 1.
            scale += 1.0f
            if (scale > 3.0f) {
                scale = 1.0f
            } else {
                scale = Math.max(1.0f, Math.min(scale, 3.0f))
            }
            val oldMinX = minTranslateX
            val oldMinY = minTranslateY
            minTranslateX = viewWidth - viewWidth * scale
            minTranslateY = viewHeight - viewHeight * scale

            // Same focus weighting as pinch. Going from 3 back to 1 at width 1000 raises the
            // minimum by 2000, and dispatchDraw then zeros the offsets.
            translateX += (minTranslateX - oldMinX) * (event.x / viewWidth)
            translateY += (minTranslateY - oldMinY) * (event.y / viewHeight)
            invalidate()

            return true
        }
    }
}
