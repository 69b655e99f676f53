/*
 * Hosts a MapWrapper that fills this frame layout and, after inflateMap, keeps the MapView the
 * wrapper produced. Center location, zoom, padding and user-location display are all delegated to
 * that view through getRealMapViewOrThrow, so calling them before inflateMap throws
 * IllegalStateException. debugZoomEnabled is forwarded to the view only if one exists when it is
 * set; otherwise the value is just stored.
 */
package com.obsazo.taxi.rides.superapp.map.ui.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.map.MapWrapper
import com.obsazo.taxi.rides.core.map.mapView.MapView
import java.util.concurrent.CopyOnWriteArrayList
import nc.d_2
import io.reactivex.rxjava3.subjects.PublishSubject as b_2

class MapWrapperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface MapWrapperListener

    private companion object {
    }

    private val mapWrapper = MapWrapper(context, attrs)
    private val handler = Handler(Looper.getMainLooper())
    private val mapCallbacks = CopyOnWriteArrayList<MapWrapperListener>()
    private val markerMap = mutableMapOf<Any, Any>()
    private val routeMap = mutableMapOf<Any, Any>()
    private val listeners = CopyOnWriteArrayList<Any>()
    private val markerDrawSubject = b_2.create<Any>()
    private val markerAnimator = d_2<Any>()
    private var previousTag: String = ""
    private var currentTag: String = ""
    private var mapView: MapView? = null
    /** Properties **/
    private fun getRealMapViewOrThrow(): MapView {
        // mapView stays null until inflateMap runs; callers before then get this exception.
        return mapView ?: throw IllegalStateException("RealMapView not found. Please wait for onMapReady callback")
    }

    val locationAtCenter: Location
        get() = getRealMapViewOrThrow().getCenter()

    val zoom: Float
        get() = getRealMapViewOrThrow().getZoom()

    /**
     * Read by setUserLocationVisible at each call, so set these before showing the user location;
     * null is passed through unchanged.
     */
    var userLocationIconResId: Int? = null
    var userLocationArrowResId: Int? = null
    var debugZoomEnabled = false
        set(value) {
            // With no inflated view yet, the forwarding is skipped and only the field records the
            // value.
            mapView?.setDebugZoomDisplayingEnabled(value)
            field = value
        }

    var mapMoveAnimationDurationMs: Long = 250L
    var mapZoomAnimationDurationMs: Long = 250L
    var markerMoveAnimationDurationMs: Long = 250L

    init {
        // Added once at construction with MATCH_PARENT on both axes, so the map fills the whole
        // layout.
        addView(mapWrapper, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Inflates the map of the given type ("google", any other an OSM map) and keeps its view for the
     * calls below.
     */
    fun inflateMap(type: String, bundle: Bundle?) {
        // Each call replaces the kept view, so later delegated calls go to the most recently
        // inflated map.
        mapView = mapWrapper.inflateMapView(type, bundle)
    }

    /** MapSettings **/
    fun setLogoPadding(left: Int, top: Int, right: Int, bottom: Int){
        getRealMapViewOrThrow().setMapPadding(left, top, right, bottom)
    }

    fun setUserLocationVisible(visible: Boolean) {
        getRealMapViewOrThrow().setMyLocationEnabled(visible, userLocationIconResId, userLocationArrowResId)
    }
}
