/*
 * Implements the animated-marker contract over one osmdroid Marker and its MapView. Each position,
 * rotation, alpha or icon change is written into the Marker, and the view is invalidated so the
 * map redraws. The wrapper is stored as the Marker's relatedObject. Once enableClick runs, taps
 * reach the base listener through onMarkerClick. cancelAnimations also removes the overlay, so a
 * finished fadeOut takes the marker off the map.
 */
package map.marker

import android.graphics.drawable.Drawable

import org.osmdroid.util.GeoPoint

import app.map.marker.DataMarkerItem
import app.map.marker.MapMarker as MarkerItem

import org.osmdroid.views.overlay.Marker

import com.obsazo.taxi.rides.core.data.data.Location

import org.osmdroid.views.MapView

/**
 * Добавляет анимацию для маркеров в osmdroid
 */
class OsmAnimatedMarker(private val marker: Marker, private val mapView: MapView) : AnimatedMarker(), Marker.OnMarkerClickListener {

    init {
        marker.relatedObject = this
    }

    override fun applyIcon(drawable: Drawable?) {
        marker.icon = drawable
        mapView.invalidate()
    }

    override fun setLocation(location: Location) {
        marker.position = GeoPoint(location.latitude, location.longitude)
        mapView.invalidate()
    }

    override fun getLocation(): Location = marker.position.let { Location(it.latitude, it.longitude) }

    override fun setRotation(rotation: Float) {
        // The rotation is stored inverted and wrapped into [0, 360): 90 becomes 270, and -10
        // becomes 10. getRotation undoes this, so 0 reads back as 360, an equivalent angle.
        marker.rotation = (360f - rotation % 360f) % 360f
        mapView.invalidate()
    }

    override fun getRotation() = 360f - marker.rotation

    override fun setAlpha(alpha: Float) {
        marker.alpha = alpha
        mapView.invalidate()
    }

    override fun getAlpha() = marker.alpha

    override fun getId(): String = marker.id

    /**
     * Registers this marker as the overlay's click listener, so taps reach notifyListener.
     */
    fun enableClick() {
        marker.setOnMarkerClickListener(this)
    }

    override fun onMarkerClick(clickedMarker: Marker?, view: MapView?): Boolean {
        notifyListener()
        // Returning true marks the tap as handled.
        return true
    }

    override fun setInfoWindow(infoWindow: MarkerItem) {
        marker.infoWindow = infoWindow.createOverlay(mapView)
        // Only DataMarkerItem windows are kept for showInfoWindow; any other item leaves the
        // previous infoItem in place.
        if (infoWindow is DataMarkerItem<*>) infoItem = infoWindow
    }

    /** The info window item set last, kept for showInfoWindow. */
    private var infoItem: DataMarkerItem<*>? = null

    override fun showInfoWindow(data: DataMarkerItem.MarkerData) {
        val item = infoItem
        item?.bind(marker.infoWindow.view, data)
    }

    override fun closeInfoWindow() {
        marker.infoWindow?.close()
    }

    override fun setVisible(isVisible: Boolean) {
        marker.setVisible(isVisible)
    }

    override fun reset() {
        marker.onDetach(mapView)
    }

    fun setTitle(title: String) {
        marker.title = title
    }

    override fun cancelAnimations(): Boolean {
        super.cancelAnimations()
        // The info window is closed and the view redrawn only if the overlay was actually on the
        // map. The result reports whether it was removed.
        val isDeleted = mapView.overlayManager.remove(marker)
        if (isDeleted) {
            marker.closeInfoWindow()
            mapView.invalidate()
        }
        return isDeleted
    }

    /** Names the marker's overlay, which getId reads back. */
    fun setId(id: String) {
        marker.id = id
    }

    override fun showTooltip() {
        marker.showInfoWindow()
    }
}
