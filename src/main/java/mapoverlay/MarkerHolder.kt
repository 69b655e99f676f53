package mapoverlay

import android.view.View
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.infowindow.MarkerInfoWindow

/**
 * The info window shown over a map marker: inflates layoutResId for mapView, binds the marker's
 * data when the window opens and recycles it when it closes. place() positions the window and may
 * be overridden to shift it.
 */
abstract class MarkerHolder(layoutResId: Int, mapView: MapView) : MarkerInfoWindow(layoutResId, mapView) {

    val itemView: View
        get() = mView

    abstract fun bind(data: Any?)

    abstract fun recycle()

    open fun place(o: Any?, point: GeoPoint?, x: Int, y: Int) {
        super.open(o, point, x, y)
    }

    override fun open(`object`: Any?, position: GeoPoint?, offsetX: Int, offsetY: Int) {
        place(`object`, position, offsetX, offsetY)
    }

    /**
     * A tap on the window's clickable part closes the window, as a tap on an osmdroid info window does.
     */
    fun onItemClick() {
        close()
    }

    override fun onOpen(item: Any?) {
        bind(item)
    }

    override fun onClose() {
        recycle()
    }
}
