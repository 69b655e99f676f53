/*
 * Hosts a map view that is chosen at runtime. The constructor inflates R.layout.map_view into this
 * layout, and inflateMapView then fills its ViewStub, finds the result by R.id.map and calls
 * onCreate on it. A ViewStub leaves the hierarchy once it is inflated, so inflateMapView works
 * once per wrapper.
 */
package com.obsazo.taxi.rides.core.map

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import com.obsazo.taxi.rides.core.map.mapView.MapView
import mapcore.R

class MapWrapper(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {
    private lateinit var mapView: MapView

    private val inflatedView: View = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
        R.layout.map_view, this, true
    )

    companion object

    fun inflateMapView(type: String, bundle: Bundle?): MapView {
        val viewStub = inflatedView.findViewById<ViewStub>(R.id.map_stub)
        // Only the exact string "google" selects google_map, and any other type, including
        // different casing, falls to osm_map.
        viewStub.setLayoutResource(
            if (type == "google") {
                R.layout.google_map
            } else {
                R.layout.osm_map
            }
        )
        viewStub.inflate()
        mapView = inflatedView.findViewById(R.id.map)
        mapView.onCreate(bundle)

        return mapView
    }
}
