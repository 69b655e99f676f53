/*
 * Each marker builds its own osmdroid overlay holder for the given map view.
 */
package app.map.marker

import mapoverlay.MarkerHolder
import org.osmdroid.views.MapView

interface MapMarker {
    fun createOverlay(mapView: MapView): MarkerHolder
}
