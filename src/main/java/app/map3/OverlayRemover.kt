/*
 * Removes one given overlay from a map view's overlay manager, but only when execute() runs.
 */
package app.map3

import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Overlay as MapOverlay

internal class OverlayRemover(private val overlay: MapOverlay, private val mapView: MapView) :
    OverlayAction() {
    override fun execute() {
        mapView.overlayManager.remove(overlay)
    }
}
