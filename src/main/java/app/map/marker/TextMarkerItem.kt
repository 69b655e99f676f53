/*
 * Map marker that shows one fixed text string. The index given to the constructor becomes
 * MarkerHolder's first argument, the position where other markers pass a layout.
 */
package app.map.marker

import android.widget.LinearLayout
import android.widget.TextView
import app.ui.support.ViewIds
import mapoverlay.MarkerHolder
import org.osmdroid.views.MapView

class TextMarkerItem(
    private val msg: String,
    private val index: Int,
) : MapMarker {

    override fun createOverlay(mapView: MapView): MarkerHolder {
        return object : MarkerHolder(index, mapView) {
            override fun recycle() = Unit

            override fun bind(data: Any?) {
                val root = itemView.findViewById<LinearLayout>(ViewIds.textMarkerRoot)
                itemView.findViewById<TextView>(ViewIds.markerText).text = msg
                // Clicks are taken on the root layout and forwarded to the holder's onItemClick.
                root.setOnClickListener { onItemClick() }
            }
        }
    }
}
