/*
 * Map marker that can also rebind an existing view from marker data.
 */
package app.map.marker

import android.view.View

interface DataMarkerItem<T : DataMarkerItem.MarkerData> : MapMarker {
    fun bind(view: View, data: MarkerData)

    interface MarkerData
}
