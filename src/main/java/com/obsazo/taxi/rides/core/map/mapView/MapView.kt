/*
 * Defines the shared map surface that concrete map views extend. Subclasses supply the camera,
 * marker, line and tile operations, while this base keeps the RxJava subjects for readiness,
 * movement, zoom and clicks, along with the disposables that onDestroy handles. Callers wait on
 * awaitReady or awaitReadyAt, which call emitCenter before returning readySubject, and zoom values
 * reach zoomSubject through emitZoom. The helpers convert dp to pixels, wrap longitudes, fit a
 * padded bounding box, and hand lines to addLine with one shared animator that feeds growing
 * prefixes of points to a subject.
 */
package com.obsazo.taxi.rides.core.map.mapView

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import camera.CameraTarget
import com.obsazo.taxi.rides.core.data.data.Location
import kotlin.math.max
import kotlin.math.min
import lines.AnimatedLine
import lines.LinesWrapper
import mapcore.InitialPosition
import mapcore.ZIndex
import marker.Marker
import movement.MapMovementDetector
import org.osmdroid.util.TileSystem as a0_2
import org.osmdroid.util.TileSystemWebMercator as b0_2
import org.osmdroid.util.BoundingBox
import org.osmdroid.views.Projection as e_2
import app.map3.Polyline
import projection.Projection

abstract class MapView(context: Context, attributeSet: AttributeSet):
    FrameLayout(context, attributeSet) {

    protected val readySubject: io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean> = io.reactivex.rxjava3.subjects.BehaviorSubject.create<Boolean>()
    protected val moveSubject: io.reactivex.rxjava3.subjects.PublishSubject<List<Location>> = io.reactivex.rxjava3.subjects.PublishSubject.create<List<Location>>()
    protected val zoomSubject: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = io.reactivex.rxjava3.subjects.PublishSubject.create<Unit>()
    protected val clickSubject: io.reactivex.rxjava3.subjects.PublishSubject<Location> = io.reactivex.rxjava3.subjects.PublishSubject.create<Location>()
    protected val disposablesOnDestroy = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * Starts at false, so readiness alone triggers no emitZoom until
     * setDebugZoomDisplayingEnabled(true) is called.
     */
    private val zoomDisplayingSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean> = io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(false)

    /**
     * Built on first use with this view and disposablesOnDestroy; getMovementObservable and
     * stopMovementDetection both reach it.
     */
    private val mapMovementDetector by lazy { MapMovementDetector(this, disposablesOnDestroy) }

    companion object {}

    /**
     * These defaults hold until the matching open setter overwrites them, and a subclass override
     * keeps them current only if it calls the base setter.
     */
    private var mapToolbarEnabled = true
    private var tiltGesturesEnabled = true
    private var myLocationButtonEnabled = true
    private var multiTouchEnabled = false
    private var tilesScaledToDpi = false

    abstract val projection: Projection

    abstract var maxZoomLevel: Double

    abstract var minZoomLevel: Double

    /**
     * Runs in the constructor and joins readySubject with zoomDisplayingSubject into
     * onReadyForZoomDisplay, with AndroidSchedulers.mainThread() in the chain; the result is
     * registered with disposablesOnDestroy, the same container onDestroy uses.
     */
    init {
        disposablesOnDestroy.c(
            io.reactivex.rxjava3.core.Observable.l(
                readySubject, zoomDisplayingSubject
            ) { isReady, isZoomEnabled -> onReadyForZoomDisplay(isReady, isZoomEnabled) }
                .u1(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .p1 { }
        )
    }

    private fun onReadyForZoomDisplay(isReady: Boolean, isZoomEnabled: Boolean) {
        // Both flags must be true, so a ready map with zoom display off, or zoom display on before
        // the map is ready, causes no emitZoom call.
        if (isReady && isZoomEnabled) {
            emitZoom()
        }
    }

    abstract fun onStart()

    abstract fun onStop()

    open fun onCreate(savedInstanceState: Bundle?) {}

    open fun onResume() {}

    open fun onPause() {}

    protected abstract fun emitCenter(initialPosition: InitialPosition?)

    /**
     * emitCenter runs before the subject is returned, and because readySubject is a
     * BehaviorSubject, a subscriber who arrives late still gets the latest ready value.
     */
    fun awaitReady(): io.reactivex.rxjava3.core.Observable<Boolean> {
        emitCenter(null)
        return readySubject
    }

    fun awaitReadyAt(initialLocation: Location, initialZoom: Float): io.reactivex.rxjava3.core.Observable<Boolean> {
        emitCenter(InitialPosition(initialLocation, initialZoom))
        return readySubject
    }

    abstract fun moveTo(location: Location, zoom: Float): io.reactivex.rxjava3.core.Observable<Unit>

    open fun saveState(bundle: Bundle) {}

    abstract fun addMarker(
        location: Location,
        icon: Drawable
    ): io.reactivex.rxjava3.core.Observable<Unit>

    abstract fun addMarkerWithZIndex(
        location: Location,
        icon: Drawable,
        zIndex: ZIndex
    ): io.reactivex.rxjava3.core.Observable<Unit>

    abstract fun addMarkerWithAnchor(
        location: Location,
        icon: Drawable,
        anchorPosition: Marker.Anchor
    ): io.reactivex.rxjava3.core.Observable<Unit>

    abstract fun addMarker(
        location: Location,
        icon: Drawable,
        anchorPosition: Marker.Anchor = Marker.Anchor.CENTER,
        zIndex: ZIndex = ZIndex.DEFAULT,
        rotation: Float = 0f,
        isAppearanceAnimated: Boolean = false,
        id: String? = null
    ): io.reactivex.rxjava3.core.Observable<Unit>

    abstract fun findMarkers(filter: (marker: Marker) -> Boolean): List<Marker>

    abstract fun removePolyline(polyline: Polyline)

    fun addPolyline(polyline: Polyline) {
        addPolylineWithZIndex(polyline, ZIndex.DEFAULT)
    }

    abstract fun addPolylineWithZIndex(polyline: Polyline, zIndex: ZIndex)

    abstract fun clearMarkers()

    abstract fun moveCamera(cameraTarget: CameraTarget, animate: Float)

    abstract fun animateTo(location: Location, zoom: Float, duration: Long)

    /**
     * The camera target is not the location itself: animateTo gets whatever projectPoint returns
     * for the location, zoom and screen point, and flyToLocationAtPoint does the same with flyTo.
     */
    fun animateToLocationAtPoint(location: Location, zoom: Float, duration: Long, point: Point) {
        animateTo(projectPoint(location, zoom, point), zoom, duration)
    }

    protected abstract fun projectPoint(location: Location, zoom: Float, point: Point): Location

    abstract fun flyTo(location: Location, zoom: Float)

    open fun flyToLocationAtPoint(location: Location, zoom: Float, point: Point) {
        flyTo(projectPoint(location, zoom, point), zoom)
    }

    abstract fun setViewport(width: Int, height: Int)

    abstract val zoom: Float

    abstract fun setZoom(zoom: Float)

    /**
     * Comparing with true makes a null result read as false.
     */
    fun isDebugZoomDisplayingEnabled() = zoomDisplayingSubject.X1() == true

    fun setDebugZoomDisplayingEnabled(value: Boolean) {
        zoomDisplayingSubject.g(value)
    }

    fun observeZoom(): io.reactivex.rxjava3.core.Observable<Unit> {
        emitZoom()
        return zoomSubject
    }

    protected abstract fun emitZoom()

    abstract fun setOnMapClickListener(onMapClick: () -> Unit)

    abstract fun setOnMapLongClickListener(onMapLongClick: () -> Unit)

    abstract fun isTiltEnabled(): Boolean

    abstract fun setZoomControlsEnabled(enabled: Boolean)

    open fun stopMovementDetection() {
        mapMovementDetector?.stop()
    }

    abstract fun setTileSource(
        name: String,
        minSupportedLevel: Int,
        maxSupportedLevel: Int,
        displayingDensity: Int,
        tileSource: String,
        region: String
    )

    open fun setTilesScaledToDpi(tilesScaledToDpi: Boolean) {
        this.tilesScaledToDpi = tilesScaledToDpi
    }

    open fun setMapPadding(left: Int, top: Int, right: Int, bottom: Int) {}

    open fun setMapToolbarEnabled(visible: Boolean) {
        this.mapToolbarEnabled = visible
    }

    abstract fun setLightMode()

    abstract fun setNightMode()

    open fun setTiltGesturesEnabled(visible: Boolean) {
        this.tiltGesturesEnabled = visible
    }

    open fun setMyLocationButtonEnabled(visible: Boolean) {
        this.myLocationButtonEnabled = visible
    }

    open fun setMultiTouchControls(visible: Boolean) {
        this.multiTouchEnabled = visible
    }

    abstract fun setMyLocationEnabled(enabled: Boolean, iconResId: Int? = null, arrowResId: Int? = null)

    abstract fun setMapStyle(styleJson: String)

    abstract fun getCenter(): Location

    abstract fun setCenter(center: Location)

    abstract fun isMultiTouchEnabled(): Boolean

    abstract fun isTouchable(): Boolean

    abstract fun setTouchable(isTouchable: Boolean)

    protected abstract fun addLine(id: String, points: List<Location>, isAnimated: Boolean, width: Int, animator: ValueAnimator?)

    fun getMovementObservable() = mapMovementDetector.getMovementObservable()

    /**
     * When the map is touchable, ACTION_DOWN and ACTION_MOVE ask the parent not to intercept, and
     * ACTION_UP releases it. An untouchable map gets the opposite flags, so it blocks interception
     * only on lift. Other actions and a null event go straight to super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> parent.requestDisallowInterceptTouchEvent(isTouchable())
            MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(!isTouchable())
            MotionEvent.ACTION_MOVE -> parent.requestDisallowInterceptTouchEvent(isTouchable())
        }

        return super.dispatchTouchEvent(ev)
    }

    open fun onDestroy() {
        disposablesOnDestroy.f()
    }

    /**
     * Rounds dp times density to the nearest pixel, then halves the value until it is no more than
     * half the smaller view side. For example, 24 dp at density 2.0 gives 48, and in a 60 by 80
     * view the limit is 30, so the result drops to 24. With a zero width or height, px halves down
     * to 0.
     */
    protected fun dpToPixels(dp: Float): Int {
        var px = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

        val maxAllowedPx = min(width, height)

        while (px > maxAllowedPx / 2) {
            px /= 2
        }
        return px
    }

    protected fun clampLatitude(latitude: Double): Double {
        return a0_2.a(
            latitude,
            -85.05112877980659,
            85.05112877980659,
        )
    }

    /**
     * The loops shift the value by whole turns of 360. For example, -190 becomes 170, and 540
     * stops at 180 because the second loop ends once the value is no longer above 180.
     */
    protected fun wrapLongitude(longitude: Double): Double {
        var value = longitude
        while (value < -180.0) {
            value += 360.0
        }
        while (value > 180.0) {
            value -= 360.0
        }
        return a0_2.a(
            value,
            -180.0,
            180.0
        )
    }

    abstract fun animateToPoints(
        points: List<Location>,
        paddingStart: Int,
        paddingTop: Int,
        paddingEnd: Int,
        paddingBottom: Int,
        duration: Long
    ): Boolean

    /**
     * Takes the zoom computed from the box and the view size, keeps it within minZoomLevel and
     * maxZoomLevel, and builds a width by height projection at that zoom. The four edges are read
     * from pixels pushed outward by the padding, and the pair holds the north-west corner first
     * and the south-east corner second.
     */
    protected fun computeBoundingLocations(
        boundingBox: BoundingBox,
        width: Int,
        height: Int,
        paddingStart: Int,
        paddingTop: Int,
        paddingEnd: Int,
        paddingBottom: Int
    ): Pair<Location, Location> {
        val tileSystem: a0_2 = b0_2()

        val zoom: Double = tileSystem.h(boundingBox, width, height)

        // Double.MIN_VALUE marks a zoom that could not be computed for the box
        val cappedZoom = if (zoom == Double.MIN_VALUE || zoom > maxZoomLevel) {
            maxZoomLevel
        } else {
            zoom
        }
        // With minZoomLevel 3 and maxZoomLevel 18, a computed 20 is capped to 18 above, and a
        // computed 1.5 is raised to 3 here.
        val newZoom = min(maxZoomLevel, max(cappedZoom, minZoomLevel))
        val mapProjection = e_2(
            newZoom,
            Rect(0, 0, width, height),
            boundingBox.l(),
            0L,
            0L,
            0.0f,
            true,
            true,
            tileSystem,
            0,
            0
        )
        // West and east are read on the top row at x = -paddingStart and x = width + paddingEnd,
        // and north and south on the left column at y = -paddingTop and y = height +
        // paddingBottom, so positive padding widens the returned area beyond the view.
        val west = wrapLongitude(mapProjection.f(-paddingStart, 0).longitude)
        val north = clampLatitude(mapProjection.f(0, -paddingTop).latitude)
        val east = wrapLongitude(mapProjection.f(width + paddingEnd, 0).longitude)
        val south = clampLatitude(mapProjection.f(0, height + paddingBottom).latitude)

        return Location(north, west) to Location(south, east)
    }

    /**
     * With an animator, each frame hands the subject the first animatedValue + 1 points. For 5
     * points the animator runs from 0 to 5, so a value of 2 sends three points and a value of 5
     * sends all five, because take stops at the list size.
     */
    protected fun animateAlongPoints(
        points: List<Location>,
        isAnimated: Boolean,
        animator: ValueAnimator?,
        subscription: io.reactivex.rxjava3.disposables.Disposable,
        subject: io.reactivex.rxjava3.subjects.Subject<List<Location>>
    ) {
        disposablesOnDestroy.c(subscription)
        if (animator != null) {
            animator.addUpdateListener {
                // Once subscription.e() is true, the frame cancels the animator instead of sending
                // points, and this also stops every other line sharing that animator.
                if (subscription.e()) {
                    it.cancel()
                } else {
                    subject.g(points.take((it.animatedValue as Int + 1)))
                }
            }
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Animated lines end with only their first and last point, while other lines
                    // keep the last prefix they were sent.
                    if (isAnimated) {
                        subject.g(listOf(points.first(), points.last()))
                    }
                }
            })
        } else {
            // With no animator there are no frames, so animated lines get their endpoints at once
            // and other lines get the full list; points must be non-empty here because first() and
            // last() need an element.
            if (isAnimated) {
                subject.g(listOf(points.first(), points.last()))
            } else {
                subject.g(points)
            }
        }
    }

    /**
     * Returns without drawing when the wrapper holds fewer than 2 points. With replay, one
     * ValueAnimator over 0 to pointCount, delayed by delay and running for duration, is shared by
     * every line so they advance together; without replay, each line gets a null animator.
     */
    fun drawLines(
        linesWrapper: LinesWrapper,
        width: Int,
        zIndex: ZIndex = ZIndex.DEFAULT,
        replay: Boolean = true,
        duration: Long = 1000L,
        delay: Long = 1000L
    ) {
        if (linesWrapper.pointCount() < 2) return

        val animator = if (replay) {
            ValueAnimator.ofInt(0, linesWrapper.pointCount()).apply {
                startDelay = delay
                this.duration = duration
            }
        } else {
            null
        }

        // Each id is the wrapper prefix followed by the line's offset, and a line counts as
        // animated only if it is an AnimatedLine.
        for (index in 0 until linesWrapper.lineCount()) {
            addLine(
                id = "${linesWrapper.prefix()}${linesWrapper.lines()[index].offset()}",
                points = linesWrapper.pointsAt(index),
                isAnimated = linesWrapper.lines()[index] is AnimatedLine,
                width = width,
                animator = animator
            )
        }

        // Started only after the loop has passed the animator to every line.
        animator?.start()
    }
}
