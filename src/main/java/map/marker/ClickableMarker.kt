/*
 * Wraps an osmdroid marker with a string id and an optional callback that receives that id. A
 * confirmed single tap is hit-tested against the icon bounds around the marker's screen point. A
 * hit calls the callback and consumes the tap; a miss, or a missing callback, falls back to the
 * base handling.
 */
package map.marker

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.MotionEvent

import overlay.BaseMarker

import org.osmdroid.api.IGeoPoint

import org.osmdroid.views.MapView
import org.osmdroid.views.Projection

/**
 * Добавляет клик слушатель на маркер в osmdroid
 */
class ClickableMarker(
    private val id: String,
    position: IGeoPoint,
    icon: Drawable,
    private val clickListener: ((String) -> Unit)?
) : BaseMarker(position, icon), MapMarker {

    /**
     * Projects the geo position into the inherited point in pixels, then offsets the tap by the
     * screen-rect origin and that point. With origin (0, 0), a marker at (500, 300) and a tap at
     * (510, 290), the test point is (10, -10). Returns false if the point, position or projection
     * is null.
     */
    private fun isTouchInside(event: MotionEvent, view: MapView): Boolean {
        val projection: Projection? = view.projection
        val position = position
        val point = point ?: return false
        if (position == null || projection == null) {
            return false
        }
        projection.toPixels(position, point)
        val screenRect = projection.intrinsicScreenRect
        val x = -point.x + screenRect.left + event.x.toInt()
        val y = -point.y + screenRect.top + event.y.toInt()
        return icon.bounds.contains(x, y)
    }

    override fun getId(): String {
        return id
    }

    override fun getLatitude(): Double {
        return position.latitude
    }

    override fun getLongitude(): Double {
        return position.longitude
    }

    override fun setVisible(isVisible: Boolean) {
        applyVisibility(isVisible)
    }

    /**
     * Hidden markers are not drawn.
     */
    override fun draw(canvas: Canvas, pj: Projection) {
        if (isVisible) {
            super.draw(canvas, pj)
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent, mapView: MapView): Boolean {
        val result = if (clickListener != null && isTouchInside(e, mapView)) {
            clickListener.invoke(getId())
            true
        } else {
            super.onSingleTapConfirmed(e, mapView)
        }
        return result
    }

    override fun setIcon(icon: Drawable) {
        this.icon = icon
    }
}
