/*
 * Wraps a Google Maps MapView behind the app's MapView base type. It inflates a layout holding the
 * Google view and a debug zoom label, forwards lifecycle calls to it, and gets the GoogleMap
 * object asynchronously in emitCenter. Until that callback stores the map, every member that reads
 * map directly throws, which is why camera calls are chained onto readySubject from the base type.
 * Map clicks, camera idle and zoom are pushed into the base type's clickSubject, moveSubject and
 * zoomSubject. Marker wrappers are kept for click fan-out, and polylines and polygons are kept in
 * lists, tagged with ids, so they can be found and removed later.
 */
package com.obsazo.taxi.rides.core.map.mapView

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.obsazo.taxi.rides.core.R
import com.obsazo.taxi.rides.core.data.data.Location
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.google.android.gms.maps.model.TileOverlayOptions
import mapmodel.InitialCamera
import mapmodel.MarkerIcons
import mapmodel.ZIndex
import geobounds.Bounds
import geobounds.BoundsWrapper
import mapmarker.MapMarker
import mapmarker.MapMarker.AnchorPosition
import mapmarker.MarkerWrapper
import mapline.PolylineModel
import mapprojection.GoogleMapProjection
import mapprojection.MapProjection
import tiles.UrlTileProvider
import units.UnitConverter
import colors.ColorResolver
import io.reactivex.rxjava3.core.Observable as m
import io.reactivex.rxjava3.subjects.BehaviorSubject as a_2
import io.reactivex.rxjava3.subjects.PublishSubject as b_2
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import kotlin.math.pow

class GoogleMapView(context: Context, attributeSet: AttributeSet) : MapView(context, attributeSet),
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnCameraMoveStartedListener,
    GoogleMap.OnCameraMoveListener,
    GoogleMap.OnCameraIdleListener,
    GoogleMap.OnMapClickListener {

    /**
     * Each wrapper added here receives every marker click in onMarkerClick; addMarkerWithOptions
     * is the only place that adds to it.
     */
    private val markers: MutableList<MarkerWrapper> = mutableListOf()
    /**
     * Shapes from addLine and addPolylineWithZIndex, tagged with an id so findMarkers, setMapStyle
     * and removePolyline can match on either the map id or the tag.
     */
    private val polylines: MutableList<Polyline> = mutableListOf()
    private val polygons: MutableList<Polygon> = mutableListOf()
    private val mapView: com.google.android.gms.maps.MapView
    /**
     * A BehaviorSubject, so it keeps its latest value. Code that subscribes after the first layout
     * pass still sees it.
     */
    private val readySubject2: a_2<Boolean> = a_2.create()
    private var touchListener: View.OnTouchListener? = null
    /**
     * Set only once the GoogleMap has been received and configured, and cleared in onDestroy.
     */
    private var mapReady = false
    private lateinit var map: GoogleMap
    private val zoomIndicator: TextView
    /**
     * True while animateTo runs; its callback clears it on finish or cancel, and setAnimating can
     * also set it.
     */
    private var animating = false
    private var touchable: Boolean = true

    override val zoom: Float
        get() = map.cameraPosition.zoom

    /**
     * Must run after map is assigned, because each helper called here writes map.uiSettings. It
     * clamps zoom to the range 2 to 18 and turns off rotation, tilt and the built-in buttons.
     */
    private fun configureUiSettings() {
        map.uiSettings.isRotateGesturesEnabled = false
        map.uiSettings.isIndoorLevelPickerEnabled = false
        map.setMinZoomPreference(2f)
        map.setMaxZoomPreference(18f)
        setZoomControlsEnabled(false)
        setMapToolbarEnabled(false)
        setTiltGesturesEnabled(false)
        setMyLocationButtonEnabled(false)
    }

    private fun toLatLng(location: Location): LatLng {
        return LatLng(location.latitude, location.longitude)
    }

    /**
     * Jumps the camera without animation, then runs the base implementation inside the same block,
     * after the move.
     */
    override fun centerOnLocation(location: Location, zoom: Float, point: Point) {
        readySubject.p1 {
            map.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    toLatLng(location),
                    zoom
                )
            )
            super.centerOnLocation(location, zoom, point)
        }
    }

    /**
     * The listener sees each event before normal dispatch. Its return value is ignored, so it
     * cannot consume the event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        touchListener?.onTouch(this, ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun addMarker(location: Location, icon: Drawable): m<MapMarker> {
        return addMarkerInternal(location, icon, AnchorPosition.Center, ZIndex.Default)
    }

    override fun addMarkerWithZIndex(
        location: Location,
        icon: Drawable,
        zIndex: ZIndex
    ): m<MapMarker> {
        return addMarkerInternal(location, icon, AnchorPosition.Center, zIndex)
    }

    /**
     * Google's MapView needs each lifecycle call forwarded to it; onCreate must come before the
     * map can be obtained.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mapView.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        // The Google map view can only save its state once it has been created
        if (mapReady) {
            mapView.onSaveInstanceState(bundle)
        }
    }

    override fun onResume() {
        mapView.onResume()
    }

    override fun onPause() {
        mapView.onPause()
    }

    /**
     * Base cleanup runs first, then the inner view is stopped.
     */
    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }

    override fun onStart() {
        mapView.onStart()
    }

    override fun onLowMemory() {
        mapView.onLowMemory()
    }

    /**
     * After this runs, camera idle no longer reaches onCameraIdle, so moveSubject stops getting
     * values from it. The debug label is shown but never hidden again here. A zoom of 14.5 is
     * shown as "Z: 14.50", with the decimal separator taken from the default locale.
     */
    override fun emitZoom() {
        // GoogleMap keeps a single camera-idle listener. This replaces the one set when the map
        // became ready.
        map.setOnCameraIdleListener {
            zoomSubject.g(zoom)
            if (isDebugZoomDisplayingEnabled()) {
                zoomIndicator.visibility = View.VISIBLE
                zoomIndicator.text =
                    String.format("Z: %.2f", zoom)
            }
        }
    }

    override fun moveTo(location: Location, zoom: Float) {
        readySubject.p1 {
            map.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    toLatLng(location),
                    zoom
                )
            )
        }
    }

    /**
     * Despite the name, this uses moveCamera, so the camera jumps to the location with no
     * animation.
     */
    override fun flyTo(location: Location, zoom: Float): m<Location> {
        return readySubject.G0 { location }.W {
            map.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    toLatLng(it),
                    zoom
                )
            )
        }
    }

    /**
     * Reading needs map to be set. Writing keeps the current zoom and only changes the target.
     */
    override var center: Location
        get() {
            return Location(
                map.cameraPosition.target.latitude,
                map.cameraPosition.target.longitude
            )
        }
        set(value) {
            moveTo(value, map.cameraPosition.zoom)
        }

    override fun emitCenter(restoredCenter: InitialCamera?) {
        // The callback stores the map first, then restores the saved camera, then applies UI
        // settings and listeners. mapReady is set before readySubject is signalled.
        mapView.getMapAsync { googleMap ->
            this@GoogleMapView.map = googleMap
            restoredCenter?.let {
                googleMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(it.location.latitude, it.location.longitude),
                        it.zoom
                    )
                )
            }
            configureUiSettings()
            googleMap.setOnMarkerClickListener(this)
            googleMap.setOnMapClickListener(this)
            googleMap.setOnCameraIdleListener(this)
            mapReady = true
            readySubject.g(true)
        }
    }

    override fun isTiltEnabled(): Boolean {
        return animating
    }

    override fun clearMarkers() {
        readySubject.p1 { map.stopAnimation() }
    }

    override fun isMultiTouchEnabled(): Boolean {
        return mapReady
    }

    /**
     * Despite the name, this searches only polylines and polygons. A shape whose id and tag both
     * match contributes two entries.
     */
    override fun findMarkers(predicate: (String) -> Boolean): List<String> {
        return polylines.filter { predicate(it.id) }.map { it.id } +
                polylines.filter { predicate(it.tag.toString()) }.map { it.tag.toString() } +
                polygons.filter { predicate(it.id) }.map { it.id } +
                polygons.filter { predicate(it.tag.toString()) }.map { it.tag.toString() }
    }

    override fun setViewport(dx: Int, dy: Int) {
        // Scrolls the camera by screen pixels. For example, dx = 100 moves the view 100 px to the
        // right.
        readySubject.p1 { map.moveCamera(CameraUpdateFactory.scrollBy(dx.toFloat(), dy.toFloat())) }
    }

    override fun setMapPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Needs a view tagged "GoogleWatermark" inside the Google view, with RelativeLayout
        // params. Otherwise the lookup or the cast throws.
        readySubject.p1 {
            // Moves the Google watermark by the given margins
            val watermarkView = mapView.findViewWithTag<View>("GoogleWatermark")
            (watermarkView.layoutParams as RelativeLayout.LayoutParams).also {
                it.marginStart = left
                it.topMargin = top
                it.marginEnd = right
                it.bottomMargin = bottom
                watermarkView.layoutParams = it
            }
        }
    }

    override fun onDestroy() {
        // mapReady is cleared before the inner view is destroyed, so a later onSaveInstanceState
        // skips saving.
        super.onDestroy()
        mapReady = false
        mapView.onDestroy()
    }

    /**
     * Removes every polyline and polygon whose map id or tag equals id, both from the map and from
     * the tracking lists. It loads no style.
     */
    override fun setMapStyle(id: String) {
        polylines.filter { it.id == id || it.tag == id }.also { dirtyPolylines ->
            dirtyPolylines.forEach {
                it.remove()
            }
            polylines.removeAll(dirtyPolylines)
        }
        polygons.filter { it.id == id || it.tag == id }.also { dirtyPolygons ->
            dirtyPolygons.forEach {
                it.remove()
            }
            polygons.apply { removeAll(dirtyPolygons) }
        }
    }

    override fun setOnMapLongClickListener(block: () -> Unit) {
        // Replaces any earlier long-click listener; the clicked position is not passed to block.
        map.setOnMapLongClickListener { block() }
    }

    /**
     * This replaces the listener set in emitCenter. Because onMapClick is still called by hand,
     * clickSubject keeps getting clicks.
     */
    override fun setOnMapClickListener(block: () -> Unit) {
        // GoogleMap keeps a single click listener: the map's own click handling runs first.
        map.setOnMapClickListener { onMapClick(it); block() }
    }

    override fun setTileSource(
        name: String,
        zoomMin: Int,
        zoomMax: Int,
        tileSize: Int,
        filenameEnding: String,
        baseUrl: String
    ) {
        // MAP_TYPE_NONE hides Google's base tiles, so only the overlay built from baseUrl is
        // drawn.
        map.mapType = GoogleMap.MAP_TYPE_NONE
        map.addTileOverlay(
            TileOverlayOptions().tileProvider(
                UrlTileProvider(baseUrl, 1, 1)
            )
        )
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // Each tracked wrapper gets the raw marker and decides for itself whether the click is its
        // own.
        markers.forEach {
            it.handleMarkerClick(marker)
        }
        // Returning true marks the click as handled, so Google Maps skips its default behaviour of
        // opening the info window and centering on the marker.
        return true
    }

    override fun setMultiTouchControls(value: Boolean) {
        map.uiSettings.isScrollGesturesEnabled = value
        map.uiSettings.isZoomGesturesEnabled = value
    }

    /**
     * Clamps to the range 2 to 18 set in configureUiSettings. For example, 20 becomes 18, 1.5
     * becomes 2, and 10.3 is kept.
     */
    override fun setMinZoomLevel(value: Double) {
        if (value > 18.0) {
            map.setMinZoomPreference(18f)
        } else if (value < 2) {
            map.setMinZoomPreference(2f)
        } else {
            map.setMinZoomPreference(value.toFloat())
        }
    }

    override fun setMaxZoomLevel(value: Double) {
        if (value > 18) {
            map.setMaxZoomPreference(18f)
        } else if (value < 2) {
            map.setMaxZoomPreference(2f)
        } else map.setMaxZoomPreference(value.toFloat())
    }

    /**
     * Finds the geographic point that will sit under screen point point once the camera is at
     * zoom. The location's screen position is shifted vertically by the gap between the view
     * center and point.y, scaled by 2^(zoom - current zoom). Example: height 1000, point.y 300,
     * target zoom 16, current zoom 15. The scale is 2, so the shift is (500 - 300) / 2 = 100 px
     * down. The x coordinate is not changed.
     */
    override fun projectPoint(location: Location, zoom: Float, point: Point): Location {
        val groundPoint = map.projection.toScreenLocation(toLatLng(location))
        val projectedCenter = Point(width / 2, height / 2)
        val distance = 2.0.pow((zoom - this.zoom).toDouble()).toFloat()
        // The Int gap is divided by a Float and then truncated toward zero.
        groundPoint.offset(0, ((projectedCenter.y - point.y) / distance).toInt())
        val projected = map.projection.fromScreenLocation(groundPoint)
        return Location(
            projected.latitude,
            projected.longitude
        )
    }

    override fun getProjection(): MapProjection {
        return GoogleMapProjection(map.projection)
    }

    /**
     * Every time the camera settles, moveSubject gets true, until emitZoom replaces this listener.
     */
    override fun onCameraIdle() {
        moveSubject.g(true)
    }

    override fun onCameraMove() {}
    override fun onCameraMoveStarted(i: Int) {}
    /**
     * A null position is ignored and emits nothing.
     */
    override fun onMapClick(point: LatLng?) {
        if (point != null) {
            clickSubject.g(Location(point.latitude, point.longitude))
        }
    }

    /**
     * Keeps the current center and changes only the zoom, with no animation.
     */
    override fun setZoom(value: Float) {
        val latitude = map.cameraPosition.target.latitude
        val longitude = map.cameraPosition.target.longitude
        moveTo(
            Location(latitude, longitude), value
        )
    }

    override fun animateTo(location: Location, zoom: Float, duration: Long) {
        // animating stays true from the start of the call until Google reports that the animation
        // finished or was cancelled.
        readySubject.p1 {
            animating = true
            map.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    toLatLng(location),
                    zoom
                ), duration.toInt(), object : GoogleMap.CancelableCallback {
                    override fun onCancel() {
                        animating = false
                    }

                    override fun onFinish() {
                        animating = false
                    }
                }
            )
        }
    }

    override fun setMyLocationButtonEnabled(value: Boolean) {
        map.uiSettings.isMyLocationButtonEnabled = value
    }

    /**
     * Only enabled is applied. The Google API requires location permission to be granted before
     * enabling this.
     */
    override fun setMyLocationEnabled(
        enabled: Boolean,
        iconResId: Int?,
        arrowResId: Int?
    ) {
        map.isMyLocationEnabled = enabled
    }

    override fun setTiltGesturesEnabled(value: Boolean) {
        map.uiSettings.isTiltGesturesEnabled = value
    }

    override fun setOnTouchListener(touchListener: View.OnTouchListener?) {
        this.touchListener = touchListener
    }

    override fun setMapToolbarEnabled(value: Boolean) {
        map.uiSettings.isMapToolbarEnabled = value
    }

    override fun addMarkerWithOptions(
        location: Location,
        icon: Drawable,
        anchorPosition: AnchorPosition,
        zIndex: ZIndex,
        rotation: Float,
        isAppearanceAnimated: Boolean,
        id: String?
    ): m<MapMarker> {
        // The marker is created inside the chain started from readySubject, so map is read only
        // there.
        return readySubject.G0 {
            val markerOptions = MarkerOptions()
            val googleMarker = map.addMarker(
                markerOptions.position(LatLng(location.latitude, location.longitude))
                    .anchor(anchorPosition.x, anchorPosition.y)
                    .icon(MarkerIcons.fromDrawable(icon))
                    .rotation(rotation)
            )

            val returnedMarker = MarkerWrapper(googleMarker)
            id?.let {
                returnedMarker.applyId(it)
            }
            // Default puts the marker at z-index -1. Explicit uses the given value.
            when (zIndex) {
                is ZIndex.Default -> returnedMarker.applyZIndex(-1.0f)
                is ZIndex.Explicit -> returnedMarker.applyZIndex(zIndex.value)
            }
            markers.add(returnedMarker)
            // The appearance animation starts only after the wrapper is tracked and has its id and
            // z-index.
            if (isAppearanceAnimated) {
                returnedMarker.animateAppearance()
            }
            returnedMarker
        }
    }

    override fun addLine(
        id: String,
        points: List<Location>,
        addNewLine: Boolean,
        colorOfLine: Int,
        valueAnimation: ValueAnimator
    ) {
        // With fewer than two points, nothing is added and no animation starts.
        if (points.size < 2) return
        val lineUpdateSubject = b_2.create<List<Location>>()
        // In line mode, a polyline with no points is created and its points are replaced on each
        // update from lineUpdateSubject. Otherwise a polygon with a 3 dp stroke is created. Both
        // shapes are tagged with id and tracked, so id-based lookup and removal work on them.
        val lineUpdateSubscription = if (addNewLine) {
            map.addPolyline(PolylineOptions().color(colorOfLine))
                .apply {
                    tag = id
                    polylines.add(this)
                }.let { polyline ->
                    lineUpdateSubject.p1 {
                        polyline.updatePolylinePoints(this@GoogleMapView, it)
                    }
                }
        } else {
            // Placeholder point; the real outline arrives through the update subject
            map.addPolygon(
                PolygonOptions().add(LatLng(0.0, 0.0))
                    .strokeColor(colorOfLine)
                    .strokeWidth(UnitConverter.dpToPx(3f, context))
            )
                .apply {
                    tag = id
                    polygons.add(this)
                }.let { polygon ->
                    lineUpdateSubject.p1 {
                        polygon.updatePolygonPoints(this@GoogleMapView, it)
                    }
                }
        }
        animateAlongPoints(
            points,
            addNewLine,
            valueAnimation,
            lineUpdateSubscription,
            lineUpdateSubject
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // This runs on every layout pass. The BehaviorSubject keeps only the latest value, so
        // moveCamera can proceed once any layout has happened.
        readySubject2.g(true)
    }

    override var isTouchable: Boolean
        get() = touchable
        set(value) {
            // setAllGesturesEnabled(true) also turns rotate and tilt back on, which
            // configureUiSettings had turned off.
            map.uiSettings.setAllGesturesEnabled(value)
            touchable = value
        }
    override val maxZoomLevel: Double
        get() = map.maxZoomLevel.toDouble()
    override val minZoomLevel: Double
        get() = map.minZoomLevel.toDouble()

    /**
     * Writes map.uiSettings, so it needs map to be set, as do the other setters below.
     */
    override fun setZoomControlsEnabled(value: Boolean) {
        map.uiSettings.isZoomControlsEnabled = value
    }

    override fun addMarkerWithAnchor(
        location: Location,
        icon: Drawable,
        anchorPosition: AnchorPosition
    ): m<MapMarker> {
        return addMarkerInternal(location, icon, anchorPosition, ZIndex.Default)
    }

    override fun setNightMode() {
        // The style is loaded from a raw JSON resource and replaces any style set before.
        map.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                context, R.raw.map_style_night
            )
        )
    }

    override fun setLightMode() {
        map.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                context,
                R.raw.map_style_light
            )
        )
    }

    override fun moveCamera(bounds: Bounds, padding: Float) {
        // This form of newLatLngBounds needs the view to have a measured size, so it also waits on
        // readySubject2.
        val realBounds = BoundsWrapper(bounds)
        // Waits for both the map and the first layout pass
        readySubject.S1(readySubject2) { _: Boolean, _: Boolean -> true }.p1 {
            map.moveCamera(
                CameraUpdateFactory.newLatLngBounds(
                    realBounds.toLatLngBounds(),
                    dpToPixels(padding)
                )
            )
        }
    }

    override fun addPolylineWithZIndex(polyline: PolylineModel, zIndex: ZIndex) {
        // Both ends get round caps. Unless an explicit z-index is given, the line is drawn at
        // 1000. If no width is given, the library default width is used.
        val options = PolylineOptions().geodesic(polyline.geodesic).startCap(RoundCap())
            .endCap(RoundCap()).addAll(
                polyline.points.map {
                    LatLng(it.latitude, it.longitude)
                }
            ).color(ColorResolver.resolve(context, polyline.colorRes))
            .zIndex(
                when (zIndex) {
                    is ZIndex.Explicit -> zIndex.value
                    else -> 1000f
                }
            )
        polyline.width?.let {
            options.width(UnitConverter.dpToPx(it.toFloat(), context))
        }

        map.addPolyline(options).apply {
            // The model id goes into the tag so removePolyline can find the line again.
            tag = polyline.id
            polylines.add(this)
        }
    }

    override fun removePolyline(polyline: PolylineModel) {
        // Matches on map id or tag. Only the first match is taken off the map and out of the list.
        polylines.find { it.id == polyline.id || it.tag == polyline.id }?.let {
            it.remove()
            polylines.remove(it)
        }
    }

    override fun animateToPoints(
        points: List<Location>,
        paddingStart: Int,
        paddingTop: Int,
        paddingEnd: Int,
        paddingBottom: Int,
        duration: Long
    ): Boolean {
        // Returns false and leaves the camera as it is when the padding leaves no room. For
        // example, height 800 with paddingTop 500 and paddingBottom 400 gives h = -100.
        val latLngPoints = points.map { LatLng(it.latitude, it.longitude) }
        // The padding arguments are passed only to computeBoundingLocations. The camera update
        // itself uses zero padding.
        val cameraPadding = 0
        val h = height - paddingTop - paddingBottom
        val w = width - paddingStart - paddingEnd
        if (h <= 0 || w <= 0) {
            return false
        }
        val bounds = BoundingBox.f(points.map { GeoPoint(it.latitude, it.longitude) })
        val extraPading = computeBoundingLocations(
            bounds, w, h,
            paddingStart, paddingTop, paddingEnd, paddingBottom
        )
        val neBound: LatLng = LatLng(extraPading.first.latitude, extraPading.first.longitude)
        val swBound: LatLng = LatLng(extraPading.second.latitude, extraPading.second.longitude)
        // The bounds cover every point plus the two extra corners, so the builder never builds
        // from an empty set.
        val latLngBoundBuilder = LatLngBounds.builder()
        latLngPoints.forEach {
            latLngBoundBuilder.include(it)
        }
        latLngBoundBuilder.include(neBound)
        latLngBoundBuilder.include(swBound)
        val cameraUpdate: CameraUpdate =
            CameraUpdateFactory.newLatLngBounds(latLngBoundBuilder.build(), cameraPadding)
        // There is no callback here, so this animation leaves animating unchanged.
        if (duration > 0) {
            map.animateCamera(cameraUpdate, duration.toInt(), null)
        } else {
            map.moveCamera(cameraUpdate)
        }
        return true
    }

    /**
     * Adds a marker with no rotation and no appearance animation, through addMarkerWithRotation
     * and addMarkerWithOptions.
     */
    fun addMarkerInternal(
        location: Location,
        icon: Drawable,
        anchorPosition: AnchorPosition,
        zIndex: ZIndex
    ): m<MapMarker> {
        return addMarkerWithRotation(location, icon, anchorPosition, zIndex, 0f)
    }

    fun addMarkerWithRotation(
        location: Location,
        icon: Drawable,
        anchorPosition: AnchorPosition,
        zIndex: ZIndex,
        rotation: Float
    ): m<MapMarker> {
        return addMarkerWithOptions(
            location, icon, anchorPosition, zIndex, rotation, false
        )
    }

    /**
     * Replaces all points of the polyline with the converted locations.
     */
    private fun Polyline.updatePolylinePoints(view: GoogleMapView, points: List<Location>) =
        setPoints(points.map { view.toLatLng(it) })

    // Repeats the first point to close the polygon outline
    private fun Polygon.updatePolygonPoints(view: GoogleMapView, points: List<Location>) =
        points.map { view.toLatLng(it) }.also {
            // points must not be empty, or first() throws. The repeated point is added only to the
            // polygon; the list this method returns does not include it.
            setPoints(it + it.first())
        }

    /**
     * The layout is attached to this view. Both child views must exist in it, since they are
     * stored in non-null vals.
     */
    init {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.google_map_view,
            this,
            true
        )
        mapView = view.findViewById(R.id.google_map)
        zoomIndicator = view.findViewById(R.id.debug_zoom_indicator)
    }

    fun setAnimating(value: Boolean) {
        animating = value
    }
}
