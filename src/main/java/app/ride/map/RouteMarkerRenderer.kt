/*
 * Draws one map marker per landing point, highlights the chosen point, and shows markers only when
 * zoom and visibility allow. updateRoute is the entry point: it rebuilds the markers when the
 * point list changes, swaps the highlighted icon, subscribes once to the combined stream, then
 * signals a drawn route. setZoom and setVisible feed replaying subjects, so markers stay hidden
 * until updateRoute, setZoom and setVisible have each been called once. After dispose, the next
 * updateRoute rebuilds the markers and resubscribes.
 */
package app.ride.map

import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.address.model.LandingPoint
import app.map.MapController
import app.ui.support.DefaultMarkerRes
import android.content.Context
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.core.Observable
import map.marker.AnimatedMarker
import schedulers.AppSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag

/**
 * Markers show only at a zoom strictly above this value, so at exactly 15 they stay hidden.
 */
private const val ROUTE_VISIBILITY_ZOOM_LEVEL = 15f

private val AnimatedMarker.location get() = getLocation()

class RouteMarkerRenderer(private val context: Context) {

    private val markers by lazy { mutableListOf<AnimatedMarker>() }

    private var landingPoints: List<LandingPoint>? = null
    private var pendingMarker: AnimatedMarker? = null
    private var selectedMarker: AnimatedMarker? = null
    private var previousSelectedMarker: AnimatedMarker? = null
    // BehaviorSubjects replay their latest value, so a zoom or visibility value pushed before the
    // subscription exists still counts.
    private var zoomRelay: BehaviorSubject<Float> = BehaviorSubject.create()
    private var routeDrawnRelay: BehaviorSubject<Unit> = BehaviorSubject.create()
    private var visibilityRelay: BehaviorSubject<Boolean> = BehaviorSubject.create()

    private val disposables = DisposableBag()
    private val mapDisposables = DisposableBag()
    private val startIcon = ContextCompat.getDrawable(context, DefaultMarkerRes.markerDefault)
    private val endIcon = ContextCompat.getDrawable(context, DefaultMarkerRes.markerSelected)

    fun updateRoute(landingPoints: List<LandingPoint>, landingPoint: LandingPoint?, map: MapController) {
        // This compares list equality, not identity, so an equal new list keeps the existing
        // markers and selection.
        if (landingPoints != this.landingPoints) {
            clearMarkers()
            addMarkers(map, landingPoints)
        }
        val marker = findMarker(landingPoint)
        if (selectedMarker != marker) {
            selectMarker(marker)
        }
        // An empty bag means no zoom subscription is active, either on first use or after dispose
        // cleared it.
        if (mapDisposables.size() == 0) subscribeZoom()
        // Emitting after the markers are rebuilt makes the combined stream apply visibility again
        // to the new markers.
        routeDrawnRelay.onNext(Unit)
    }

    fun setVisible(visible: Boolean) {
        visibilityRelay.onNext(visible)
    }

    fun setZoom(zoom: Float) {
        zoomRelay.onNext(zoom)
    }

    fun dispose() {
        landingPoints = null
        disposables.dispose()
        mapDisposables.clear()
    }

    private fun clearMarkers() {
        markers.forEach { marker ->
            marker.valueAnimator?.cancel()
            marker.cancelAnimations()
        }
        markers.clear()
        selectedMarker = null
        pendingMarker = null
        disposables.clear()
    }

    private fun addMarkers(map: MapController, landingPoints: List<LandingPoint>) {
        this.landingPoints = landingPoints
        // With no start icon no markers are added, yet the list is still stored, so an equal list
        // passed later won't retry.
        startIcon?.let { icon ->
            landingPoints
                .forEach { landingPoint ->
                    val location = landingPoint.toLocation()
                    val marker = map.addMarker(landingPoint.id, location, icon)
                    // Points for which the map returns no marker are skipped, so there can be
                    // fewer markers than points.
                    marker?.let { markers.add(it) }
                }
        }
    }

    private fun findMarker(point: LandingPoint?): AnimatedMarker? {
        if (point == null) return null
        // Matching is by location, and the first marker at that location wins.
        return markers.find { marker -> marker.location == point.toLocation() }
    }

    // Highlights the new selection and restores the default icon on the previous one
    private fun selectMarker(marker: AnimatedMarker?) {
        val oldLocation = if (selectedMarker == null) null else selectedMarker?.location
        val newLocation = if (marker == null) null else marker.location

        previousSelectedMarker = selectedMarker
        selectedMarker = marker
        markers.forEach {

            // Icons are chosen by location, so all markers at the same location change icon
            // together.
            if (it.location == newLocation) {
                it.setIcon(endIcon)
            }

            if (it.location == oldLocation) {
                it.setIcon(startIcon)
            }
        }
    }

    // Markers are shown only above the zoom threshold and while the flag is off
    private fun subscribeZoom() {
        mapDisposables.add(
            Observable.combineLatest(
                routeDrawnRelay,
                zoomRelay,
                visibilityRelay
            ) { _, zoom: Float, isRouteDrawn: Boolean ->
                !isRouteDrawn && zoom > ROUTE_VISIBILITY_ZOOM_LEVEL
            }
                .observeOn(AppSchedulers.mainThread())
                .subscribe { isVisible ->
                    markers.forEach { it.setVisible(isVisible) }
                }
        )
    }
}
