/*
 * Wraps an osmdroid map in a MapView subclass and turns the app's map calls (camera, markers,
 * polylines, tiles, touch, lifecycle) into calls on that inner map. Camera animations go through
 * animateTo, which builds a CameraAnimator driven by a 0-to-1 ValueAnimator and keeps it in the
 * single animator field. The animator's end and cancel callbacks clear that field through
 * clearAnimator. Scroll, zoom and first-layout callbacks from the inner map pass values to
 * zoomSubject, moveSubject and readySubject. The Configuration init block must run before the
 * layout is inflated, and Kotlin keeps that order because init blocks run in declaration order.
 */
package com.obsazo.taxi.rides.core.map.mapView

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import camera.BoundingBoxBounds
import camera.CameraBounds

import com.obsazo.taxi.rides.core.data.data.Location

import map.BitmapUtils
import map.CameraPosition
import map.NightModeFilter
import map.R
import map.ZIndex

import marker.MapMarker
import marker.OsmMapMarker

import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.Projection

import overlay.DefaultMapOverlay

import polyline.MapPolyline

import projection.FullMapProjection
import projection.FullMapProjectionAdapter

import tiles.OsmTileSource

import ui.ContextUtils

import util.DisplayUtils

import io.reactivex.rxjava3.core.Observable as m

/**
 * Hosts an osmdroid MapView inflated from view_osm_map and passes lifecycle, camera, overlay and
 * touch calls to it. It listens to its own map as org.osmdroid.events.MapListener and as OnFirstLayoutListener.
 */
class OsmMapView(
    context: Context,
    attributeSet: AttributeSet,
) : MapView(context, attributeSet),
    org.osmdroid.views.MapView.OnFirstLayoutListener,
    org.osmdroid.events.MapListener {

    /**
     * Read-only access to the inner map; the companion helpers reach the map through this getter
     * because they have no access to the backing field's owner instance otherwise.
     */
    val mapView: org.osmdroid.views.MapView
        get() = _mapView

    /**
     * Init blocks run in declaration order, so these calls on org.osmdroid.config.Configuration.getInstance() finish before the layout
     * below is inflated and the inner map is built.
     */
    init {
        org.osmdroid.config.Configuration.getInstance().D(104857600L)
        org.osmdroid.config.Configuration.getInstance().u(83886080L)
        // The app's internal files directory from the Context is handed to the process-wide
        // Configuration singleton, so every new OsmMapView repeats these three calls.
        org.osmdroid.config.Configuration.getInstance().B(context.filesDir)
    }

    /**
     * Assigned only in the second init block; every map operation in this class ends up on this
     * instance.
     */
    private val _mapView: org.osmdroid.views.MapView

    /**
     * Web Mercator tile system shared by animateToPoints, to compute a zoom that fits a box, and
     * by projectPoint, to build a standalone Projection.
     */
    private val zoomCalculator: org.osmdroid.util.TileSystem = org.osmdroid.util.TileSystemWebMercator()

    /**
     * Mirrors the last value given to setTouchable and starts as true; isTouchable reads it.
     */
    private var touchable = true

    /**
     * Holds at most one camera animation; animateTo replaces it, clearAnimator nulls it on end or
     * cancel, and onDestroy cancels it.
     */
    private var animator: Animator? = null

    /**
     * Stays null until setMyLocationEnabled(true) runs, so the safe calls in onStart and onStop do
     * nothing before then.
     */
    private var myLocationOverlay: org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay? = null

    /**
     * Only made visible by updateZoomIndicator, and only while isDebugZoomDisplayingEnabled
     * returns true.
     */
    private val zoomIndicator: TextView

    init {
        // Inflated with attachToRoot true, so the layout's children become children of this view
        // and findViewById searches them.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_osm_map, this, true)
        _mapView = view.findViewById<View>(R.id.map_view) as org.osmdroid.views.MapView
        _mapView.apply {
            setTileSource(
                me0.d_2.c
            )
            overlayManager.add(DefaultMapOverlay())
            // Same 2.0 to 18.0 range that the maxZoomLevel and minZoomLevel setters clamp to.
            setMinZoomLevel(2.0)
            setMaxZoomLevel(18.0)
            // This view implements both listener interfaces, and it is passed to n on the inner
            // map.
            n(this@OsmMapView)
        }
        zoomIndicator = view.findViewById(R.id.debug_zoom_indicator)
    }

    override fun onStart() {
        // The safe call skips this when location display was never enabled.
        myLocationOverlay?.D()
    }

    override fun onStop() {
        super.onStop()
        myLocationOverlay?.A()
    }

    override fun onResume() {
        _mapView.C()
    }

    override fun onPause() {
        _mapView.D()
    }


    /**
     * Cancelling first fires onAnimationCancel, so clearAnimator still runs against a live
     * _mapView before B() is called on it.
     */
    override fun onDestroy() {
        super.onDestroy()
        animator?.cancel()
        _mapView.B()
    }

    /**
     * When the debug check is false nothing changes, so the indicator keeps its layout visibility.
     * With zoom 12.5 the text is "Z: 12.50". The format uses the default locale, so the decimal
     * separator can be a comma.
     */
    private fun updateZoomIndicator() {
        if (isDebugZoomDisplayingEnabled()) {
            zoomIndicator.visibility = View.VISIBLE
            val zoomText = "Z: %.2f".format(zoom)
            zoomIndicator.text = zoomText
        }
    }

    /**
     * A null event is ignored. Otherwise the event's a() value is given as a Float to zoomSubject
     * and the indicator is refreshed. Returning false leaves the event unconsumed.
     */
    override fun b(event: org.osmdroid.events.ScrollEvent?): Boolean {
        event?.let {
            zoomSubject.g(it.a().toFloat())
            updateZoomIndicator()
        }
        return false
    }

    /**
     * The only place readySubject receives a value, and it is always true.
     */
    override fun onFirstLayout(v: View?, left: Int, top: Int, right: Int, bottom: Int) {
        readySubject.g(true)
    }

    /**
     * Every zoom event passes true to moveSubject and returns true.
     */
    override fun c(event: org.osmdroid.events.ZoomEvent?): Boolean {
        moveSubject.g(true)
        return true
    }

    /**
     * After passing this view to m on the inner map, the debug indicator is refreshed.
     */
    override fun emitZoom() {
        mapView.m(this@OsmMapView)
        updateZoomIndicator()
    }

    /**
     * A null position leaves the camera unchanged; the zoom is applied before the center.
     */
    override fun restoreCameraPosition(position: CameraPosition?) {
        if (position != null) {
            _mapView.controller.h(position.zoom.toDouble())
            _mapView.setExpectedCenter(GeoPoint(position.location.latitude, position.location.longitude))
        }
    }

    override fun setZoomControlsEnabled(value: Boolean) {
        _mapView.setBuiltInZoomControls(value)
    }

    override fun setMultiTouchControls(value: Boolean) {
        _mapView.setMultiTouchControls(value)
    }

    override fun setTilesScaledToDpi(value: Boolean) {
        _mapView.setTilesScaledToDpi(value)
    }

    /**
     * The filter blends white at alpha 66 of 255, about 26 percent, over each pixel with SRC_OVER.
     */
    override fun setLightMode() {
        mapView.overlayManager
            .V()
            .K(PorterDuffColorFilter(Color.argb(66, 255, 255, 255), PorterDuff.Mode.SRC_OVER))

    }

    override fun setNightMode() {
        val colorFilter = NightModeFilter().createColorFilter()
        mapView.overlayManager
            .V()
            .K(colorFilter)
    }

    override fun setOnTouchListener(listener: View.OnTouchListener?) {
        _mapView.setOnTouchListener(listener)
    }

    /**
     * Applies the zoom and then the center directly, without animation; flyTo relies on this.
     */
    override fun moveTo(location: Location, zoom: Float) {
        mapView.controller.apply {
            h(zoom.toDouble())
            f(location.toGeoPoint())
        }
    }

    override fun setMapStyle(id: String) {
        mapView.overlayManager.removeAll { it is org.osmdroid.views.overlay.Polyline && it.z() == id }
    }

    /**
     * Removes every org.osmdroid.views.overlay.Polyline overlay whose z() equals the id, so several lines sharing one id go
     * together.
     */
    override fun removePolyline(polyline: MapPolyline) {
        mapView.overlayManager.removeAll { it is org.osmdroid.views.overlay.Polyline && it.z() == polyline.id }
    }

    /**
     * Each call adds another MapEventsOverlay, so repeated calls stack receivers and each one runs
     * its block. A single tap returns true and counts as consumed. A long press returns false, so
     * other overlays still receive it.
     */
    override fun setOnMapClickListener(block: () -> Unit) {
        mapView.overlayManager.add(org.osmdroid.views.overlay.MapEventsOverlay(
            object : org.osmdroid.events.MapEventsReceiver {

                override fun singleTapConfirmedHelper(p: GeoPoint?) = true.apply { block() }

                override fun longPressHelper(p: GeoPoint?) = false
            },
        ))
    }

    override fun setOnMapLongClickListener(block: () -> Unit) {
        mapView.overlayManager.add(org.osmdroid.views.overlay.MapEventsOverlay(
            object : org.osmdroid.events.MapEventsReceiver {
                override fun singleTapConfirmedHelper(p: GeoPoint?) = false

                override fun longPressHelper(p: GeoPoint?) = true.apply { block() }
            },
        ))
    }

    /**
     * Passing false does nothing here, and an overlay added earlier stays. Each true call stops
     * and removes the previous overlay, then adds a new one and stores it for the onStart/onStop
     * calls.
     */
    override fun setMyLocationEnabled(enabled: Boolean, iconResId: Int?, arrowResId: Int?) {
        if (enabled) {
            val overlay = org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay(mapView)
            // A null iconResId falls back to R.drawable.ic_my_location.
            val icon = ContextCompat.getDrawable(context, iconResId ?: R.drawable.ic_my_location)
            val arrowIcon = arrowResId?.let {
                ContextCompat.getDrawable(
                    context,
                    it,
                )
            }
            // The !! throws if ContextCompat.getDrawable returns null for the icon resource.
            val iconBitmap = BitmapUtils.toBitmap(icon!!)
            val arrowBitmap = arrowIcon?.let { BitmapUtils.toBitmap(it) }
            overlay.H(
                iconBitmap,
                arrowBitmap ?: iconBitmap,
            )
            // 7.75dp converted to pixels
            val offset = context.resources.displayMetrics.density * 7.75f + .5f
            // On a density of 2.0 the offset is 2.0 * 7.75 + 0.5 = 16.0 pixels.
            overlay.K(offset, offset)
            overlay.D()
            // The old overlay gets the same A() call that onStop uses before it is removed, and
            // only then is the new one added and stored.
            myLocationOverlay?.let { previous ->
                previous.A()
                mapView.overlayManager.remove(previous)
            }
            mapView.overlayManager.add(overlay)
            myLocationOverlay = overlay
        }
    }

    override fun setTileSource(
        name: String,
        zoomMin: Int,
        zoomMax: Int,
        boundaryZoomMin: Int,
        filenameEnding: String,
        baseUrl: String,
    ) {
        _mapView.setTileSource(
            OsmTileSource(
                name,
                zoomMin,
                zoomMax,
                boundaryZoomMin,
                filenameEnding,
                arrayOf(baseUrl),
            ),
        )
        // The match is case-sensitive: "osm-standard" resets the scale factor to 1, "OSM" does
        // not. Other names keep the current factor.
        if (name.contains("osm")) {
            _mapView.setTilesScaleFactor(1f)
        }
    }

    /**
     * The overridden setOnTouchListener targets the inner map, so false installs a listener that
     * returns true for every event and swallows touches. True clears that listener, along with any
     * listener set earlier through setOnTouchListener.
     */
    override fun setTouchable(value: Boolean) {
        if (value) {
            setOnTouchListener(null)
        } else {
            setOnTouchListener { _, _ -> true }
        }
        touchable = value
    }

    /**
     * The start center, zoom and orientation are read from the map at call time. No end
     * orientation is passed, so orientationDelta stays null and the map's rotation is not
     * animated.
     */
    private fun animateTo(center: org.osmdroid.api.IGeoPoint, zoom: Double, durationToAnimate: Long) {
        val startCenter = GeoPoint(mapView.projection.l())
        val animatorHelper = CameraAnimator(
            mapView.zoomLevelDouble,
            zoom,
            startCenter,
            center,
            mapView.mapOrientation,
        )
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            addListener(animatorHelper)
            addUpdateListener(animatorHelper)
            // A duration of 0 means use the default from org.osmdroid.config.Configuration.getInstance().w().
            duration = if (durationToAnimate == 0L){
                org.osmdroid.config.Configuration.getInstance().w()
            } else {
                durationToAnimate
            }
        }
        // Cancelling first triggers clearAnimator, which sets the field to null; storing the new
        // animator afterwards keeps that callback from wiping it.
        this.animator?.cancel()
        this.animator = animator
        animator.start()
    }

    override fun animateCameraTo(location: Location, zoom: Float, duration: Long) {
        animateTo(location.toGeoPoint(), zoom.toDouble(), duration)
    }

    override fun isTouchable() = touchable

    /**
     * Returns false when no animator is stored.
     */
    override fun isAnimating() = animator?.isRunning ?: false

    private fun Location.toGeoPoint() = GeoPoint(latitude, longitude)

    /**
     * Runs from CameraAnimator's end and cancel callbacks, and the invalidate call draws the final
     * frame.
     */
    private fun clearAnimator() {
        _mapView.E()
        animator = null
        mapView.invalidate()
    }

    /**
     * The shorter overloads fill in MapMarker.AnchorPosition.Preset.DEFAULT and ZIndex.Default,
     * and each chain ends at the seven-parameter override.
     */
    override fun addMarker(location: Location, icon: Drawable): m<MapMarker> =
        addMarker(location, icon, MapMarker.AnchorPosition.Preset.DEFAULT, ZIndex.Default)

    override fun addMarker(location: Location, icon: Drawable, zIndex: ZIndex): m<MapMarker> =
        addMarker(location, icon, MapMarker.AnchorPosition.Preset.DEFAULT, zIndex)

    override fun addMarker(
        location: Location,
        icon: Drawable,
        anchorPosition: MapMarker.AnchorPosition,
    ): m<MapMarker> = addMarker(location, icon, anchorPosition, ZIndex.Default)

    override fun addMarker(
        location: Location,
        icon: Drawable,
        anchorPosition: MapMarker.AnchorPosition,
        zIndex: ZIndex,
        rotation: Float,
        isAppearanceAnimated: Boolean,
        id: String?,
    ): m<MapMarker> = m.t0<MapMarker> {
        // The marker is built by createMarker inside the block given to m.t0.
        createMarker(this, location, icon, zIndex, id, anchorPosition, rotation, isAppearanceAnimated)
    }

    fun addMarker(
        location: Location,
        icon: Drawable,
        anchorPosition: MapMarker.AnchorPosition,
        zIndex: ZIndex,
    ): m<MapMarker> = addMarker(location, icon, anchorPosition, zIndex, 0f)

    /**
     * Passes false for isAppearanceAnimated, so markers added through this overload do not run
     * showWithAnimation.
     */
    fun addMarker(
        location: Location,
        icon: Drawable,
        anchorPosition: MapMarker.AnchorPosition,
        zIndex: ZIndex,
        rotation: Float,
    ): m<MapMarker> = addMarker(location, icon, anchorPosition, zIndex, rotation, false)


    /**
     * The polyline's id goes to F, the same value z() returns for the filters in removePolyline
     * and findMarkers.
     */
    override fun addPolylineWithZIndex(polyline: MapPolyline, zIndex: ZIndex) {
        val line = org.osmdroid.views.overlay.Polyline()
        line.V(polyline.geodesic)
        line.X(polyline.points.map { GeoPoint(it.latitude, it.longitude) })
        line.F(polyline.id)
        line.P().color = ContextUtils.getColor(context, polyline.colorRes)
        line.P().strokeCap = Paint.Cap.ROUND
        // A null width leaves the paint's stroke width as the Polyline created it.
        polyline.width?.let {
            line.P().strokeWidth = DisplayUtils.dpToPx(
                it.toFloat(),
                context,
            )
        }
        // ZIndex.Position passes its own index to m1; every other ZIndex passes 0.
        if (zIndex is ZIndex.Position) {
            mapView.overlayManager.m1(
                zIndex.index,
                line,
            )
        } else {
            mapView.overlayManager.m1(
                0,
                line,
            )
        }

        // Forces a redraw so the new line appears without waiting for the next map movement.
        mapView.invalidate()
    }


    override fun isMultiTouchEnabled() = _mapView.x()


    /**
     * Returns false, and leaves the camera alone, when the paddings leave no room or no usable
     * zoom can be computed. Otherwise it moves or animates to fit the points and returns true.
     */
    override fun animateToPoints(
        points: List<Location>,
        paddingStart: Int,
        paddingTop: Int,
        paddingEnd: Int,
        paddingBottom: Int,
        duration: Long,
    ): Boolean {
        val geoPoints = points.map { GeoPoint(it.latitude, it.longitude) }
        val box = BoundingBox.f(geoPoints)
        // The paddings are taken from this view's size. For a width of 1080 with paddingStart and
        // paddingEnd of 600 each, the result is -120 and the method returns false.
        val width = width - (paddingStart + paddingEnd)
        val height = height - (paddingTop + paddingBottom)
        if (height <= 0 || width <= 0) return false
        val centerWithPadding = computeBoundingLocations(
            box,
            width,
            height,
            paddingStart,
            paddingTop,
            paddingEnd,
            paddingBottom,
        )
        // The two locations from computeBoundingLocations are added to the original points, so the
        // final box spans both the points and those two corners. This local val shadows the
        // parameter.
        val points = points.map { GeoPoint(it.latitude, it.longitude) } +
                GeoPoint(
                    centerWithPadding.first.latitude,
                    centerWithPadding.first.longitude,
                ) +
                GeoPoint(
                    centerWithPadding.second.latitude,
                    centerWithPadding.second.longitude,
                )
        val bounds = BoundingBox.f(points)
        // The zoom is computed against the inner map's width and height, not the padded size.
        val targetRequiredZoom = zoomCalculator.h(bounds, _mapView.width, _mapView.height)
        if (targetRequiredZoom == Double.MIN_VALUE || targetRequiredZoom.isNaN()) {
            return false
        }
        // The zoom is clamped into the map's range: a required zoom of 19.3 with a max of 18.0
        // gives 18.0, and 1.5 with a min of 2.0 gives 2.0.
        val targetZoom = minOf(_mapView.maxZoomLevel, maxOf(targetRequiredZoom, _mapView.minZoomLevel))
        val targetCenter = bounds.l()
        // A duration of zero or less jumps at once, applying the zoom before the center.
        if (duration > 0) {
            animateTo(targetCenter, targetZoom, duration)
        } else {
            _mapView.controller.h(targetZoom)
            _mapView.controller.f(targetCenter)
        }
        return true
    }

    override fun clearMarkers() {
        _mapView.controller.g(false)
        if (animator?.isRunning == true) {
            animator?.cancel()
            animator = null
        }
    }

    /**
     * The camera moves at call time, before the caller touches the returned value.
     */
    override fun flyTo(location: Location, zoom: Float): m<Location> {
        moveTo(location, zoom)
        return m.D0(location)
    }

    /**
     * Bounds of any type other than BoundingBoxBounds are ignored.
     */
    override fun moveCamera(bounds: CameraBounds, duration: Float) {
        if (bounds is BoundingBoxBounds) {
            // While t(null) reports zero height, the move is deferred to layout changes. The
            // listener stays attached, and reapplies the box on each layout, until zoomLevelDouble
            // is non-zero.
            if (_mapView.t(null).height() == 0) {
                _mapView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        mapView.Q(
                            bounds.boundingBox,
                            false,
                            dpToPixels(duration),
                        )
                        if (mapView.zoomLevelDouble != 0.0) {
                            mapView.removeOnLayoutChangeListener(this)
                        }
                    }
                })
            } else {
                mapView.Q(
                    bounds.boundingBox,
                    false,
                    dpToPixels(duration),
                )
            }
        }
    }

    /**
     * A separate Projection is built, centered on the location at the given zoom over this view's
     * full rect with no rotation, so the live map's camera is not touched.
     */
    override fun projectPoint(location: Location, zoom: Float, point: Point): Location {

        val bL = GeoPoint(location.latitude, location.longitude)

        val projection = Projection(
            zoom.toDouble(),
            Rect(0, 0, width, height),
            bL,
            0L,
            0L,
            0f,
            true,
            true,
            zoomCalculator,
            0,
            0,
        )

        // PointF(Point) copies the integer x and y, so the caller's Point is not passed into the
        // projection.
        val result = PointF(point)
        projection.c(
            bL,
            result,
        )
        val geo = GeoPoint(projection.l().latitude, projection.l().longitude)
        return Location(geo.latitude, geo.longitude)
    }

    override fun addLine(
        id: String,
        points: List<Location>,
        animateBackAndForth: Boolean,
        color: Int,
        pathDrawingAnimator: ValueAnimator,
    ) {
        // Fewer than two points returns before any overlay is added.
        if (points.size < 2) return
        val line = org.osmdroid.views.overlay.Polyline()
        line.P().color = color
        line.P().strokeWidth = DisplayUtils.dpToPx(3f, context)
        line.F(id)
        // Round joins and caps are set only when the path is not animated back and forth;
        // otherwise the paint keeps its default join and cap.
        if (!animateBackAndForth) {
            line.P().strokeJoin = Paint.Join.ROUND
            line.P().strokeCap = Paint.Cap.ROUND
        }
        mapView.overlayManager.add(line)
        // Each path list pushed into this subject replaces the line's points through
        // updatePolylinePoints. animateAlongPoints receives both the subject and the subscription
        // made on it.
        val pathPointsPublishSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<List<Location>>()
        val pathPointsSubscription = pathPointsPublishSubject.p1 { path ->
            updatePolylinePoints(this, line, path)
        }
        animateAlongPoints(
            points,
            animateBackAndForth,
            pathDrawingAnimator,
            pathPointsSubscription,
            pathPointsPublishSubject,
        )
    }

    /**
     * Only Polyline overlays are checked, using their z() value, and the returned strings are
     * those z() values.
     */
    override fun findMarkers(predicate: (String) -> Boolean): List<String> = mapView.overlayManager
        .filter { it is org.osmdroid.views.overlay.Polyline && predicate.invoke(it.z()) }
        .map { (it as org.osmdroid.views.overlay.Polyline).z() }

    override fun setCenter(value: Location) {
        _mapView.controller.f(GeoPoint(value.latitude, value.longitude))
    }

    override fun getCenter(): Location {
        val mapCenter = _mapView.mapCenter
        return Location(mapCenter.latitude, mapCenter.longitude)
    }

    override fun setViewport(height: Int, width: Int) {
        _mapView.controller.b(height, width)
    }

    /**
     * Out-of-range values are clamped: 20.0 sets 18.0 and 1.0 sets 2.0.
     */
    override var maxZoomLevel: Double
        get() = _mapView.maxZoomLevel
        set(value) {
            when {
                value > 18.0 -> _mapView.setMaxZoomLevel(18.0)
                value < 2.0 -> _mapView.setMaxZoomLevel(2.0)
                else -> _mapView.setMaxZoomLevel(value)
            }
        }

    /**
     * Clamped to the same 2.0 to 18.0 range as maxZoomLevel; for example, 0.5 sets 2.0.
     */
    override var minZoomLevel: Double
        get() = _mapView.minZoomLevel
        set(value) {
            when {
                value > 18.0 -> _mapView.setMinZoomLevel(18.0)
                value < 2.0 -> _mapView.setMinZoomLevel(2.0)
                else -> _mapView.setMinZoomLevel(value)
            }
        }

    /**
     * The getter narrows the map's Double zoom to a Float; the setter widens it back before
     * passing it to h.
     */
    override var zoom: Float
        get() = _mapView.zoomLevelDouble.toFloat()
        set(value) {
            _mapView.controller.h(value.toDouble())
        }

    override fun getProjection(): FullMapProjection {
        return FullMapProjectionAdapter(_mapView.projection)
    }


    /**
     * A null endZoom skips zoom changes, a null centerEnd skips panning, and a null orientationEnd
     * leaves orientationDelta null so rotation is not touched.
     */
    private inner class CameraAnimator(
        private val startZoom: Double,
        private val endZoom: Double?,
        private val centerStart: org.osmdroid.api.IGeoPoint,
        private val centerEnd: org.osmdroid.api.IGeoPoint?,
        private val orientationStart: Float,
        orientationEnd: Float? = null,
        rotationClockwiseOverride: Boolean? = null,
    ) : Animator.AnimatorListener,
        ValueAnimator.AnimatorUpdateListener {
        /**
         * One instance is mutated on each frame and passed to setExpectedCenter, so no new point
         * is allocated per update.
         */
        private val geopoint: GeoPoint = GeoPoint(0.0, 0.0)

        private val orientationDelta: Float?

        init {
            orientationDelta = when (orientationEnd) {
                null -> null
                else -> shortestRotation(
                    orientationStart.toDouble(),
                    orientationEnd.toDouble(),
                    rotationClockwiseOverride,
                ).toFloat()
            }
        }

        /**
         * Brings any angle into [0, 360): -30 becomes 330 and 725 becomes 5.
         */
        private fun normalizeDegrees(degrees: Double): Double {
            var normalized = degrees
            while (normalized < 0.0) normalized += 360.0
            while (normalized >= 360.0) normalized -= 360.0
            return normalized
        }

        /**
         * Without an override, the signed delta under 180 degrees is used: from 350 to 10 gives
         * 20, and from 10 to 350 gives 340, which becomes -20. An override of true keeps 340;
         * false turns 20 into -340.
         */
        private fun shortestRotation(first: Double, second: Double, clockwise: Boolean?) = normalizeDegrees(second - first).let {
            if (clockwise == true || (clockwise == null && it < 180)) it
            else it - 360
        }

        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            clearAnimator()
        }

        override fun onAnimationCancel(animation: Animator) {
            clearAnimator()
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        /**
         * The animated value t runs from 0 to 1 and drives linear interpolation: zoom 10 to 14 at
         * t = 0.25 gives 11.
         */
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val t = animation.animatedValue as Float

            endZoom?.let {
                val currentZoom = startZoom + t * (it - startZoom)
                mapView.controller.h(currentZoom)
            }
            orientationDelta?.let {
                val currentOrientation = orientationStart + t * it
                mapView.setMapOrientation(currentOrientation)
            }

            // Longitudes go through wrapLongitude and latitudes through clampLatitude both before
            // and after interpolation, and the result is written into the reused geopoint.
            centerEnd?.let { centerEnd ->
                val startLong = wrapLongitude(centerStart.longitude)
                val endLong = wrapLongitude(centerEnd.longitude)
                val currentLong = wrapLongitude(startLong + t * (endLong - startLong))
                val startLat = clampLatitude(centerStart.latitude)
                val endLat = clampLatitude(centerEnd.latitude)
                val currentLat = clampLatitude(startLat + t * (endLat - startLat))
                geopoint.f(currentLat, currentLong)
                mapView.setExpectedCenter(geopoint)
            }
            mapView.invalidate()
        }
    }

    companion object {

        /**
         * An id is set only when non-null. The rotation is stored as 360 minus the value, so 90
         * becomes 270. The overlay is added before the optional appearance animation runs, so the
         * animation plays on a marker that is already on the map.
         */
        private fun createMarker(
            view: OsmMapView,
            position: Location,
            icon: Drawable,
            zIndex: ZIndex,
            id: String?,
            anchor: MapMarker.AnchorPosition,
            rotation: Float,
            isVisibilityWithAnimation: Boolean,
        ): MapMarker {
            val marker = qe0.d_2(view.mapView)
            if (id != null) marker.F(id)
            marker.S(anchor.anchorU, anchor.anchorV)
            marker.Y(360f - rotation)
            val mapMarker = OsmMapMarker(marker, view.mapView)
            mapMarker.setPosition(position)
            mapMarker.setIcon(icon)
            when (zIndex) {
                is ZIndex.Default -> view.mapView.overlayManager.add(marker)
                is ZIndex.Position -> view.mapView.overlayManager.m1(zIndex.index, marker)
            }
            if (isVisibilityWithAnimation) {
                mapMarker.showWithAnimation()
            }
        return mapMarker

        }

        /**
         * toGeoPoint is a private extension declared inside OsmMapView, so with(map) supplies the
         * receiver it needs from inside the companion; invalidate then redraws the changed path.
         */
        private fun updatePolylinePoints(map: OsmMapView, polyline: org.osmdroid.views.overlay.Polyline, points: List<Location>) {
            polyline.X(with(map) { points.map { it.toGeoPoint() } })
            map.mapView.invalidate()
        }
    }
}
