/*
 * Abstract base for a map view wrapper: subclasses supply camera, marker, polyline and projection
 * operations, and this class adds shared helpers built on them. Route drawing samples each line of
 * a RouteLineSet and, when animated, gives one ValueAnimator to every line so their points are
 * pushed into subjects step by step. A camera state machine is created on the first read of
 * overlay and shares this class's disposable bag. clearRender disposes everything in that bag and
 * drops the machine, so the next read builds a fresh one.
 */
package app.map

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.view.View
import app.map.camera.MapCameraStateMachine
import app.map3.Polyline
import app.ui.support.MapPosition as MapState
import app.route.RouteLineSet
import app.route.StraightLine
import app.ui.support.MapPosition
import app.ui.support.Padding2
import app.ui.support.ZoomMode
import app.ui.support.ZoomMode.TopZIndex
import com.obsazo.taxi.rides.core.data.data.Location
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import map.marker.AnimatedMarker
import map.marker.AnimatedMarker.Anchor
import map.marker.AnimatedMarker.Anchor.CenterAnchor
import map.marker.MapMarker
import io.reactivex.rxjava3.core.Observable
import subjects.PointsSubject

abstract class MapController(val view: View) {

    /**
     * Holds route subscriptions, the state machine's work and idle listeners; clearRender empties
     * it.
     */
    private val disposables = DisposableBag()

    open var active: Boolean = true

    /**
     * Null until overlay is first read, and again after clearRender.
     */
    private var overlayManager: MapCameraStateMachine? = null

    /**
     * On each animator update, pushes the sampled points reached so far, or stops the animation
     * once the route subscription is gone.
     */
    private fun emitAnimatedPoints(disposable: Disposable, subject: PointsSubject, list: List<Location>, animator: ValueAnimator) {
        when {
            // The animator is shared by every line in drawLines, so cancelling it stops them all;
            // cancel also ends the animation, so end listeners still run.
            disposable.isDisposed -> animator.cancel()
            else -> {
                // With values from 0 to samples, value 4 emits the first 5 points; take returns
                // the whole list once the value reaches its size.
                val animatedValue = animator.animatedValue as Int
                subject.onNext(list.take(animatedValue + 1))
            }
        }
    }

    abstract fun isMarkerVisible(id: String): Boolean
    abstract fun setPadding(horizontal: Int, vertical: Int)
    abstract fun setOnReadyListener(listener: () -> Unit)
    abstract fun setOnCameraMoveListener(listener: (zoom: Float) -> Boolean)
    abstract fun clear()
    abstract fun clearMap()
    abstract fun setScrollEnabled(isEnabled: Boolean)
    abstract fun setZoomControlsEnabled(isEnabled: Boolean)
    abstract fun setZoomLimits(isEnabled: Boolean, minZoom: Int?, maxZoom: Int?)
    abstract fun setPosition(position: MapPosition)
    abstract fun fromScreenPoint(point: Point): Location
    abstract fun toScreenPoint(location: Location): Point
    abstract fun moveCameraTo(location: Location, zoom: Float)
    protected abstract fun offsetLocation(location: Location, zoom: Float, point: Point) : Location

    /**
     * Shifts the target with offsetLocation so the location lands at the given screen point
     * instead of the centre.
     */
    open fun moveCameraToScreenPoint(location: Location, zoom: Float, point: Point) {
        moveCameraTo(offsetLocation(location, zoom, point), zoom)
    }

    /**
     * The default zoom is read when the call is made, so the camera keeps its current zoom.
     */
    abstract fun animateCamera(location: Location, duration: Long, zoom: Float = getZoomLevel())
    abstract fun getZoomLevel(): Float
    abstract fun getMaxZoomLevel(): Float
    abstract fun isScrollEnabled(): Boolean
    abstract fun isReady(): Boolean
    abstract fun isLocationVisible(location: Location): Boolean
    abstract fun checkLocations(first: Location, second: Location, third: Location): Boolean
    abstract fun zoomToPoints(points: List<Location>, padding: Padding2, duration: Long = 0): Boolean
    abstract fun getCameraCenter(): Location
    abstract fun getMapState(): MapState

    /**
     * Convenience overload with no rotation and a non-flat marker.
     */
    fun addMarker(id: String, location: Location, drawable: Drawable, zIndex: ZoomMode = TopZIndex, anchorPosition: Anchor = CenterAnchor): AnimatedMarker? {
        return addMarker(id, location, drawable, zIndex, anchorPosition, 0f)
    }

    abstract fun addMarker(id: String, location: Location, drawable: Drawable, zIndex: ZoomMode = TopZIndex, anchorPosition: Anchor = CenterAnchor, rotation: Float, flat: Boolean = false): AnimatedMarker?
    abstract fun addCustomMarker(id: String, location: Location, drawable: Drawable, onClick: ((String) -> Unit)?): MapMarker
    abstract fun getMarker(id : String) : MapMarker?

    abstract fun getMarkersWhere(predicate: (id: String) -> Boolean): List<String>
    abstract fun removeMarker(id: String)
    abstract fun addPolyline(polyline: Polyline, zIndex: app.ui.support.ZoomMode = app.ui.support.ZoomMode.TopZIndex): app.map3.OverlayAction

    /**
     * Does nothing while inactive or before overlay has been read, since the machine is still null
     * then.
     */
    fun refreshOverlay() {
        if (active) {
            overlayManager?.notifyTouchReleased()
        }
    }

    /**
     * Builds the machine on first read; every read returns its state relay.
     */
    val overlay: Observable<*>
        get() {
            if (overlayManager == null)
                overlayManager = MapCameraStateMachine(this, disposables)
            return overlayManager!!.getStateRelay()
        }

    /**
     * clear disposes every subscription but keeps the bag usable; idle listeners added earlier
     * must be set again.
     */
    fun clearRender() {
        disposables.clear()
        overlayManager = null
    }

    protected abstract fun drawLine(id: String, points: List<Location>, straight: Boolean, color: Int, animator: ValueAnimator?, context: Context)
    abstract fun setMyLocationEnabled(enabled: Boolean)

    /**
     * With an animator, points arrive as it updates; without one, they are sent at once. When
     * fitZoom is set, only the first and last points are sent, so points must not be empty.
     */
    protected fun animateRoute(points: List<Location>, fitZoom: Boolean, animator: ValueAnimator?, subscription: Disposable, subject: PointsSubject) {
        disposables.add(subscription)
        when {
            animator != null -> {
                animator.addUpdateListener {
                    emitAnimatedPoints(subscription, subject, points, it)
                }
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        if (fitZoom)
                            subject.onNext(listOf(points.first(), points.last()))
                    }
                })
            }
            fitZoom -> subject.onNext(listOf(points.first(), points.last()))
            else -> subject.onNext(points)
        }
    }

    fun drawLines(linesWrapper: RouteLineSet, color: Int, animate: Boolean = true, duration: Long = 1000, startDelay: Long = 1000, context : Context) {
        // Fewer than two samples draws nothing and starts no animator.
        if (linesWrapper.samples < 2) return
        val animator = when {
            animate -> {
                // Counts from 0 to samples inclusive; with the defaults it waits 1000 ms, then
                // counts over 1000 ms.
                ValueAnimator.ofInt(0, linesWrapper.samples).apply {
                    this.startDelay = startDelay
                    this.duration = duration
                }
            }
            else -> null
        }

        repeat(linesWrapper.lineCount) {
            // Each line is drawn under an id of the set's tag plus its describe text, with its own
            // sampled points, a flag for StraightLine and the same animator.
            drawLine("${linesWrapper.tag}${linesWrapper.lines[it].describe()}", linesWrapper.sampleLine(it), linesWrapper.lines[it]  is StraightLine, color, animator, context)
        }
        // Started after the loop, so every line shares one timeline from the same moment.
        animator?.start()
    }

    /** Moves the map by pixels, as a drag would. */
    fun scrollBy(x: Int, y: Int) = view.scrollBy(x, y)

    /** Draws [route], whose colour is a colour resource, at [zIndex]. */
    fun addRoute(route: Polyline, zIndex: ZoomMode): app.map3.OverlayAction =
        addPolyline(route.copy(color = androidx.core.content.ContextCompat.getColor(view.context, route.color)), zIndex)

    /** Runs [listener] on the main thread each time the camera comes to rest after a move. */
    fun setOnCameraIdleListener(listener: () -> Unit) {
        // observeOn comes before filter, so both the filter and the listener run on the main
        // thread; the subscription sits in the bag, so clearRender stops it.
        disposables.add(overlay.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .filter { it == app.map.camera.MapCameraEvent.END_BY_HUMAN || it == app.map.camera.MapCameraEvent.END_PROGRAMMATICALLY }
            .subscribe { listener() })
    }

    /** Redraws the map, so added, changed and removed markers show at once. */
    fun refreshMarkers() = view.invalidate()
}
