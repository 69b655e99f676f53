/*
 * Overlay view that draws route segments in list order and frees their resources. release is
 * public for callers, and it also runs automatically when the view leaves its window.
 */
package com.obsazo.taxi.rides.core.map.route

import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.util.AttributeSet
import android.view.View

class RouteOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    View(context, attrs) {

    private val segments = mutableListOf<RouteSegment>()

    init {
        // On devices below Android 9 (API 28), the view is drawn through a software layer instead
        // of hardware acceleration.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
    }

    private fun drawSegments(canvas: Canvas) {
        if (segments.isNotEmpty()) {
            segments.forEach { segment ->
                segment.draw(canvas)
            }
        }
    }

    // Releases the resources held by every route segment.
    fun release() {
        segments.forEach { segment ->
            segment.release()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Runs after the superclass detach, so segments free their resources once the view can no
        // longer draw them.
        release()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawSegments(canvas)
    }

}
