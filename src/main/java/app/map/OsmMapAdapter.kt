package app.map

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
import android.util.Size
import androidx.core.content.ContextCompat
import app.common.getThemeColor
import app.geo.projection.PointConverter
import app.geo.projection.ProjectionPointConverter
import app.map3.OverlayAction
import app.map3.OverlayRemover
import app.ui.support.BitmapConverter
import app.ui.support.ColorMatrixFilters
import app.ui.support.DefaultMarkerRes
import app.ui.support.MapBoundsCalculator
import app.ui.support.MapPosition
import app.ui.support.Padding2
import app.ui.support.ZoomMode
import app.util.DisplayUnits
import com.obsazo.taxi.rides.core.data.data.Location
import map.marker.AnimatedMarker
import map.marker.ClickableMarker
import map.marker.MapMarker
import map.marker.OsmAnimatedMarker
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.util.MapTileIndex
import org.osmdroid.util.TileSystem
import org.osmdroid.util.TileSystemWebMercator
import org.osmdroid.views.MapView
import org.osmdroid.views.Projection
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polyline
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay
import kotlin.math.max
import kotlin.math.min

/**
 * Keeps almost no state of its own: apart from the location overlay field and a lazily built tile
 * system, everything is read from or written to the wrapped view on each call.
 */
class OsmMapAdapter(private val mapView: MapView) : MapController(mapView) {
    companion object

    /**
     * Holds the location overlay currently on the map, so that it can be disabled and removed
     * before a replacement is added or when it is hidden; null when none is shown.
     */
    private var locationIcon: MyLocationNewOverlay? = null
    /**
     * Built on first use and then reused by every offsetLocation call.
     */
    private val zoomCalculatorLazy = lazy { TileSystemWebMercator() }

    init {
        // Added at construction, before any other overlay; clear() removes it together with
        // everything else.
        mapView.overlayManager.add(org.osmdroid.views.overlay.CopyrightOverlay(mapView.context))
    }

    override fun fromScreenPoint(point: Point): Location = with(mapView.projection.fromPixels(point.x, point.y)) {
        Location(latitude, longitude)
    }

    /**
     * With no center offset the view's center is returned as is. Otherwise the center is projected
     * to pixels, shifted and projected back; with offset (100, 0) a center pixel at (540, 960)
     * becomes (640, 960).
     */
    override fun getCameraCenter(): Location = if (mapView.mapCenterOffsetX == 0 && mapView.mapCenterOffsetY == 0) {
        with(mapView.mapCenter) {
            Location(latitude, longitude)
        }
    } else {
        val point = Point()
        mapView.projection.toPixels(mapView.mapCenter, point)
        point.offset(mapView.mapCenterOffsetX, mapView.mapCenterOffsetY)
        with(mapView.projection.fromPixels(point.x, point.y)) {
            Location(latitude, longitude)
        }
    }

    /**
     * Each call registers one more listener and none is removed. The block runs on every scroll
     * event, not just the first, and zoom events are ignored.
     */
    override fun setOnReadyListener(block: () -> Unit) {
        mapView.addMapListener(object : MapListener {
            override fun onZoom(event: ZoomEvent?): Boolean {
                return false
            }

            override fun onScroll(event: ScrollEvent?): Boolean {
                block.invoke()
                return true
            }
        })
    }

    override fun setOnCameraMoveListener(block: (zoom: Float) -> Boolean) {
        mapView.addMapListener(object : MapListener {
            override fun onZoom(event: ZoomEvent?): Boolean {
                // A null event or zoom level falls back to the view's current zoom.
                return block.invoke(event?.zoomLevel?.toFloat() ?: getZoomLevel())
            }

            override fun onScroll(event: ScrollEvent?): Boolean {
                return false
            }
        })
    }

    override fun getMarker(id: String): MapMarker? {
        // Only overlays implementing MapMarker are matched; with duplicate ids the first in list
        // order wins.
        val marker = mapView.overlayManager.firstOrNull { it is MapMarker && it.getId() == id }
        return if (marker is MapMarker) {
            marker
        } else {
            null
        }
    }

    override fun isMarkerVisible(id: String): Boolean {
        return mapView.overlayManager.any { it is MapMarker && it.getId() == id }
    }

    override fun removeMarker(id: String) {
        // Removes every match rather than the first, covering both MapMarker overlays and plain
        // osmdroid Markers with that id.
        mapView.overlayManager.removeAll { it is MapMarker && it.getId() == id || it is Marker && it.id == id }
    }

    override fun getMarkersWhere(predicate: (id: String) -> Boolean): List<String> {
        // Only plain osmdroid Marker overlays are listed; an overlay that is only a MapMarker is
        // not returned.
        return mapView.overlayManager.filter { it is Marker && predicate.invoke(it.id) }
            .map { (it as Marker).id }
    }

    override fun setPadding(left: Int, top: Int) {
        // These values become the center offset that getCameraCenter adds back when reading the
        // camera position.
        mapView.setMapCenterOffset(left, top)
    }

    fun setTileUrl(url: String) {
        mapView.setTilesScaledToDpi(true)
        mapView.setTileSource(UrlTileSource(url, arrayOf(url)))
        // The scale factor is reset to 1.0 only for URLs containing "osm"; for any other URL it is
        // left as it was.
        if (url.contains("osm")) {
            mapView.setTilesScaleFactor(1.0f)
        }
    }

    override fun toScreenPoint(location: Location): Point {
        // Passing null makes the projection allocate and return a new Point.
        return mapView.projection.toPixels(location.toGeoPoint(), null)
    }

    fun getVisibleRegion(): PointConverter {
        return ProjectionPointConverter(mapView.projection)
    }

    override fun setScrollEnabled(enabled: Boolean) {
        with(mapView) {
            if (enabled) {
                // Only fling is switched here; no other gesture setting is changed.
                isFlingEnabled = true
            } else {
                isFlingEnabled = false
            }
        }
    }

    override fun setMyLocationEnabled(enabled: Boolean) {
        if (enabled) {
            // Adding the listener starts marker visibility updates on this view's scroll and zoom
            // events; removing it stops them.
            mapView.addMapListener(tapListener)
        } else {
            mapView.removeMapListener(tapListener)
        }
    }

    override fun setZoomControlsEnabled(enabled: Boolean) {
        mapView.overlayManager
            .tilesOverlay
            .setColorFilter(
                if (enabled) {
                    ColorMatrixFilters().createFilter()
                } else {
                    // Draws a white tint with alpha 66 of 255 over the tiles in place of the
                    // matrix filter.
                    PorterDuffColorFilter(Color.argb(66, 255, 255, 255), PorterDuff.Mode.SRC_OVER)
                }
            )
    }

    override fun setZoomLimits(show: Boolean, ckId: Int?, goId: Int?) {
        if (show) {
            // The previous overlay is disabled and removed first, so the field never refers to an
            // overlay that is still tracking after being replaced.
            locationIcon?.let {
                it.disableMyLocation()
                mapView.overlayManager.remove(it)
            }
            locationIcon = MyLocationNewOverlay(mapView)
            val drawableCk = ContextCompat.getDrawable(view.context, ckId ?: DefaultMarkerRes.icon)
            val drawableGo = goId?.let { ContextCompat.getDrawable(view.context, it) }
            // The !! throws if the resource cannot be loaded as a drawable.
            val bitmapCk = BitmapConverter.toBitmap(drawableCk!!)
            val bitmapGo = drawableGo?.let { BitmapConverter.toBitmap(it) }
            // With no second icon, the first bitmap is used for both the person and the direction
            // arrow.
            locationIcon!!.setDirectionArrow(bitmapCk, bitmapGo ?: bitmapCk)
            // With density 2.0 this gives 2.0 * 7.75 + 0.5 = 16.0 pixels for both hotspot
            // coordinates.
            val scale = view.context.resources.displayMetrics.density * 7.75f + 0.5f
            locationIcon!!.setPersonHotspot(scale, scale)
            locationIcon!!.enableMyLocation()
            mapView.overlayManager.add(locationIcon)
        } else {
            locationIcon?.disableMyLocation()
            mapView.overlayManager.remove(locationIcon)
            locationIcon = null
        }
    }

    override var active: Boolean
        get() = super.active
        set(active) {
        super.active = active
        if (active) {
            mapView.setOnTouchListener(null)
        } else {
            // A listener that returns true consumes every touch, so the map's own gestures never
            // see them; setting null again hands touches back to the view.
            mapView.setOnTouchListener { _, _ -> true }
        }
    }

    override fun setPosition(position: MapPosition) {
        if (position != null) {
            // Zoom is applied before the center, matching the order used in moveCameraTo.
            mapView.controller.setZoom(position.zoom.toDouble())
            mapView.setExpectedCenter(position.location.toGeoPoint())
        }
    }

    override fun clearMap() {
        // Passing false stops the running camera animation without jumping to its target.
        mapView.controller.stopAnimation(false)
    }

    override fun moveCameraTo(location: Location, zoom: Float) {
        with(mapView.controller) {
            setZoom(zoom.toDouble())
            setCenter(location.toGeoPoint())
        }
    }

    override fun addMarker(
        id: String,
        location: Location,
        drawable: Drawable,
        zIndex: ZoomMode,
        anchorPosition: AnimatedMarker.Anchor,
        rotation: Float,
        clickable: Boolean
    ): AnimatedMarker? {
        // Any failure while building or inserting the marker is logged and turned into a null
        // result; this includes an out-of-range index for a bottom z-index insert.
        return try {
            val iconOverlay = Marker(mapView)
            iconOverlay.id = id
            iconOverlay.setAnchor(anchorPosition.anchorU, anchorPosition.anchorV)
            // The angle is reduced into [0, 360) and its direction reversed: 90 gives 270, 0 gives
            // 0, and -30 gives (360 + 30) % 360 = 30.
            iconOverlay.setRotation((360f - (rotation % 360f)) % 360f)
            OsmAnimatedMarker(iconOverlay, mapView)
                .also {
                    it.setId(id)
                    it.setLocation(location)
                    it.setIcon(drawable)
                    // Top markers go to the end of the list and are drawn last; bottom markers are
                    // inserted at the level carried by the z-index.
                    when (zIndex) {
                        is ZoomMode.TopZIndex -> mapView.overlayManager.add(iconOverlay)
                        is ZoomMode.BottomZIndex -> mapView.overlayManager.add(zIndex._level, iconOverlay)
                    }
                    if (clickable) {
                        it.enableClick()
                    }
                }
        } catch (e: Throwable) {
            timber.log.Timber.e(e)
            null
        }
    }

    override fun zoomToPoints(points: List<Location>, padding: Padding2, animationDuration: Long): Boolean {
        val geopoints = points.map { it.toGeoPoint() }
        // Usable size excludes padding, so a 1080-pixel-wide view with 40 pixels of padding on
        // each side leaves 1000; a non-positive size makes the method return false without moving.
        val width = view.width - padding.left - padding.right
        val height = view.height - padding.top - padding.bottom
        return if (height <= 0 || width <= 0) {
            false
        } else {
            // getMaxZoomLevel supplies the view's minimum zoom and getMaxZoom its maximum zoom
            // here.
            val (northeast, southwest) = MapBoundsCalculator.computeBounds(
                points = points,
                mapSize = Size(width, height),
                minZoom = getMaxZoomLevel().toDouble(),
                maxZoom = getMaxZoom().toDouble(),
                padding = padding
            )
            // The box covers both the given points and the two computed corners, so it is never
            // smaller than the points' own extent.
            val geoAreaWithBounds = BoundingBox.fromGeoPoints(geopoints + listOf(northeast.toGeoPoint(), southwest.toGeoPoint()))
            // The zoom is fitted to the full view size, not the padded size used above.
            val zoom = TileSystemWebMercator().getBoundingBoxZoom(
                geoAreaWithBounds,
                mapView.width,
                mapView.height
            )
            // A failed fit is reported as false and leaves the camera where it was.
            if (zoom == Double.MIN_VALUE || zoom.isNaN()) {
                false
            } else {
                // Clamps into the view's zoom range: a fitted 20.3 with a maximum of 19 becomes
                // 19, and 1.0 with a minimum of 3 becomes 3.
                val adjustedZoom = min(mapView.maxZoomLevel, max(zoom, mapView.minZoomLevel))
                // The date-line-aware center keeps boxes crossing the antimeridian from centring
                // on the wrong side of the globe.
                val center = geoAreaWithBounds.centerWithDateLine
                if (animationDuration > 0L) {
                    mapView.controller.animateTo(center, adjustedZoom, animationDuration)
                } else {
                    mapView.controller.setZoom(adjustedZoom)
                    mapView.controller.setCenter(center)
                }
                true
            }
        }
    }

    override fun addPolyline(polyline: app.map3.Polyline, zIndex: ZoomMode): OverlayAction {
        val line = Polyline()
        line.id = polyline.id
        // Width defaults to 3 dp when the polyline gives none.
        line.outlinePaint.strokeWidth = DisplayUnits.dpToPx(polyline.widthInDp ?: 3f, view.context)
        // Each pair is read as latitude first, longitude second.
        line.setPoints(polyline.points.map { GeoPoint(it.first, it.second) })
        line.outlinePaint.color = polyline.color
        line.outlinePaint.strokeCap = Paint.Cap.ROUND

        when (zIndex) {
            is ZoomMode.BottomZIndex -> mapView.overlayManager.add(0, line)
            is ZoomMode.TopZIndex -> mapView.overlayManager.add(line)
        }
        // The returned handle is built from this line and the view.
        return OverlayRemover(line, mapView)
    }

    override fun animateCamera(location: Location, duration: Long, zoom: Float) {
        animateToLocation(location = location, zoom = zoom.toDouble(), duration = duration)
    }

    override fun addCustomMarker(id: String, location: Location, drawable: Drawable, onClick: ((String) -> Unit)?): MapMarker {
        val marker = ClickableMarker(
            id = id,
            position = location.toGeoPoint(),
            icon = drawable,
            clickListener = onClick
        )
        // Added at the end of the list, so the marker is drawn above the overlays already present.
        mapView.overlayManager.add(marker)
        return marker
    }

    override fun getZoomLevel(): Float {
        return mapView.zoomLevelDouble.toFloat()
    }

    fun getMaxZoom(): Float {
        return mapView.maxZoomLevel.toFloat()
    }

    override fun getMaxZoomLevel(): Float {
        // Returns the view's minimum zoom; zoomToPoints passes it as the lower bound.
        return mapView.minZoomLevel.toFloat()
    }

    private fun animateToLocation(location: Location, zoom: Double, duration: Long) {
        mapView.controller.animateTo(location.toGeoPoint(), zoom, duration)
    }

    fun invalidate() {
        mapView.invalidate()
    }

    fun isCompassEnabled(): Boolean {
        // Only checks that a compass overlay is present in the list, not whether it is enabled.
        return mapView.overlays.any { it is org.osmdroid.views.overlay.compass.CompassOverlay }
    }

    override fun isScrollEnabled(): Boolean {
        return mapView.isFlingEnabled
    }

    override fun offsetLocation(location: Location, zoom: Float, point: Point): Location {
        // Builds a standalone projection at the given zoom, centred on the location and sized to
        // the view, so the live camera is neither read nor changed.
        val projection = Projection(
            zoom.toDouble(),
            Rect(0, 0, view.width, view.height),
            location.toGeoPoint(),
            0, 0, 0f, true, true,
            getZoomCalculator(), 0, 0
        )
        // Shifts the projection so that the location falls on the given screen point; the shifted
        // center is the result.
        projection.adjustOffsets(location.toGeoPoint(), PointF(point))
        return with(projection.currentCenter) {
            Location(latitude, longitude)
        }
    }

    override fun isLocationVisible(location: Location): Boolean {
        return mapView.boundingBox.contains(location.toGeoPoint())
    }

    override fun checkLocations(
        southwest: Location,
        northeast: Location,
        location: Location
    ): Boolean {
        // BoundingBox takes north, east, south and west in that order, so the northeast corner
        // supplies the first two values.
        val boundingBox = BoundingBox(northeast.latitude, northeast.longitude, southwest.latitude, southwest.longitude)
        return boundingBox.contains(location.toGeoPoint())
    }

    /** Takes every overlay off the map, markers and lines alike. */
    override fun clear() {
        mapView.overlayManager.clear()
        // Redraws at once so the removal is visible without waiting for the next camera change.
        mapView.invalidate()
    }

    /**
     * Ready only once the view has completed a layout pass.
     */
    override fun isReady(): Boolean = mapView.isLayoutOccurred

    override fun getMapState(): MapPosition = MapPosition(getCameraCenter(), getZoomLevel())

    override fun drawLine(
        id: String,
        points: List<Location>,
        withAnimation: Boolean,
        lineColor: Int,
        breatheValueAnimator: ValueAnimator?,
        context: Context
    ) {
        // Fewer than two points cannot form a line, so nothing is added or animated.
        if (points.size < 2) return

        val line = Polyline().apply {
            outlinePaint.color = lineColor
            outlinePaint.strokeWidth = DisplayUnits.dpToPx(3f, context)
            this.id = id
            // Round joins and caps are set only for lines drawn without animation.
            if (!withAnimation) {
                outlinePaint.strokeJoin = Paint.Join.ROUND
                outlinePaint.strokeCap = Paint.Cap.ROUND
            }
        }
        mapView.overlayManager.add(line)

        val publishSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<List<Location>>()
        // Every list pushed into the subject replaces the line's points and redraws the map.
        val polylinePointsUpdate = publishSubject.subscribe { setPolylinePoints(line, it) }
        animateRoute(
            points = points,
            fitZoom = withAnimation,
            animator = breatheValueAnimator,
            subscription = polylinePointsUpdate,
            subject = publishSubject
        )
    }

    private fun setPolylinePoints(overlay: Polyline, points: List<Location>) {
        overlay.setPoints(points.map { it.toGeoPoint() })
        // The view is invalidated so each new set of points appears immediately.
        mapView.invalidate()
    }

    private fun Location.toGeoPoint(): GeoPoint {
        return GeoPoint(latitude, longitude)
    }

    private fun getZoomCalculator(): TileSystem = zoomCalculatorLazy.value

    private val tapListener = object : MapListener {
        override fun onScroll(event: ScrollEvent?): Boolean {
            // Events from any other source are ignored and reported as unhandled.
            if (event?.source == null || event.source != mapView) return false
            updateMarkerPositions()
            return true
        }

        override fun onZoom(event: ZoomEvent?): Boolean {
            if (event?.source == null || event.source != mapView) return false
            updateMarkerPositions()
            return true
        }
    }

    // Toggles each marker overlay depending on whether it lies inside the visible bounding box
    private fun updateMarkerPositions() {
        // Only MapMarker overlays are shown or hidden; plain osmdroid Markers and lines keep their
        // visibility.
        mapView.overlayManager.forEach { overlay ->
            if (overlay is MapMarker) {
                overlay.setVisible(mapView.boundingBox.contains(overlay.getLatitude(), overlay.getLongitude()))
            }
        }
    }

    /**
     * Zoom range is 2 to 18 with 128-pixel tiles; setTileUrl passes the same template as both name
     * and base URL.
     */
    class UrlTileSource(aName: String, aBaseUrl: Array<String>) : org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase(
        aName,
        2,
        18,
        128,
        "",
        aBaseUrl
    ) {
        override fun getTileURLString(aTileIndex: Long): String {
            var tileURLString = baseUrl
            // Placeholders are filled from the packed tile index: template "{z}/{x}/{y}.png" for
            // zoom 5, x 10, y 12 becomes "5/10/12.png".
            tileURLString = tileURLString.replace("{x}", MapTileIndex.getX(aTileIndex).toString())
            tileURLString = tileURLString.replace("{y}", MapTileIndex.getY(aTileIndex).toString())
            tileURLString = tileURLString.replace("{z}", MapTileIndex.getZoom(aTileIndex).toString())
            return tileURLString
        }
    }

}
