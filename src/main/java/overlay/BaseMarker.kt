package overlay

import android.graphics.Point
import android.graphics.drawable.Drawable
import org.osmdroid.api.IGeoPoint
import org.osmdroid.views.overlay.IconOverlay

/**
 * An icon drawn at a geo position on the osmdroid map; the marker can be hidden and shown again
 * while it stays in the map's overlays.
 */
open class BaseMarker(position: IGeoPoint, icon: Drawable) : IconOverlay(position, icon) {

    /** Where the position was last drawn, in the projection's pixels. */
    protected val point: Point?
        get() = mPositionPixels

    protected var icon: Drawable
        @JvmName("getMarkerIcon") get() = mIcon
        @JvmName("setMarkerIcon") set(value) {
            mIcon = value
        }

    var isVisible: Boolean = true
        private set

    protected fun applyVisibility(visible: Boolean) {
        isVisible = visible
    }
}
