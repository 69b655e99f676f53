/*
 * Map marker that shows a time and a distance, with one of two icons chosen by enabled. bind fills
 * both texts, routes container clicks to onItemClick and then switches the icons. place is
 * overridden so that an enabled marker ignores the y it is given and uses 170 instead.
 */
package app.map.marker

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.setVisibleOrGone
import app.ui.support.ViewIds
import org.osmdroid.util.GeoPoint
import mapoverlay.MarkerHolder
import org.osmdroid.views.MapView

class TimeDistanceMarkerItem(
    private val time: String,
    private val distance: String,
    private val index: Int,
    private val enabled: Boolean,
) : MapMarker {

    override fun createOverlay(mapView: MapView): MarkerHolder {
        return object : MarkerHolder(index, mapView) {
            override fun recycle() = Unit

            override fun bind(data: Any?) {
                val container = itemView.findViewById<LinearLayout>(ViewIds.timeDistanceContainer)
                val timeView = itemView.findViewById<TextView>(ViewIds.timeText)
                val distanceView = itemView.findViewById<TextView>(ViewIds.distanceText)
                timeView.text = time
                distanceView.text = distance
                container.setOnClickListener { onItemClick() }
                bindIcons()
            }

            /**
             * Exactly one icon is visible at a time: enabled shows the first icon and hides the
             * second, and disabled does the reverse.
             */
            private fun bindIcons() {
                val tapIcon = itemView.findViewById<ImageView>(ViewIds.enabledIcon)
                val secondIcon = itemView.findViewById<ImageView>(ViewIds.disabledIcon)
                tapIcon.setVisibleOrGone(enabled)
                secondIcon.setVisibleOrGone(!enabled)
            }

            /**
             * The object, point and x pass through unchanged and only y is replaced, so a disabled
             * marker is placed exactly as the base holder would place it.
             */
            override fun place(o: Any?, point: GeoPoint?, x: Int, y: Int) {
                // While enabled the marker uses a fixed vertical offset
                super.place(o, point, x, if (enabled) 170 else y)
            }
        }
    }

    private companion object
}
