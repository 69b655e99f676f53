/*
 * Map marker that shows only a time string and always uses the default time marker layout instead
 * of one supplied by the caller.
 */
package app.map.marker

import android.widget.TextView
import app.ui.support.Defaults
import app.ui.support.ViewIds
import mapoverlay.MarkerHolder
import org.osmdroid.views.MapView

class TimeMarkerItem(
    private val time: String,
) : MapMarker {
    /**
     * Read from Defaults once per item and passed to MarkerHolder in createOverlay.
     */
    private val index = Defaults.timeMarkerLayout

    override fun createOverlay(mapView: MapView): MarkerHolder {
        return object : MarkerHolder(index, mapView) {
            override fun recycle() = Unit

            override fun bind(data: Any?) {
                itemView.findViewById<TextView>(ViewIds.timeText).text = time
            }
        }
    }
}
