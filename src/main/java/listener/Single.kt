package listener

import map.marker.AnimatedMarker

/**
 * Told when the user taps an animated map marker; AnimatedMarker.notifyListener passes the marker.
 */
interface Single {
    fun onMarkerClicked(marker: AnimatedMarker)
}
