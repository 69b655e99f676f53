/*
 * Draws a route on an embedded map inside a tender dialog and keeps its markers in step with
 * RouteViewModel. When the child MapFragment reports its map, the fragment stores the delegate,
 * starts tracking camera moves and begins collecting view state. Each state redraws the driver, A,
 * B, stopover, current-B and toll-road markers, then fits the camera. View commands, collected
 * from view creation, draw the polyline and place tooltip markers. Markers are keyed by fixed
 * string ids, and the nullable MapMarker fields decide whether a marker is first created or added
 * again under the same id.
 */
package com.obsazo.taxi.rides.ui.driver.newfreeorder.tenderdialog.map

import javax.inject.Provider
import app.wellevia.LorvoVioTenderDependencies
import app.common.collectViewCommands
import app.common.collectViewState
import app.common.getAppComponent
import extensions.waitForLayout
import di.NavigationDrawerController
import app.di2.NavigationHost
import com.obsazo.taxi.rides.core.map.delegate.MapDelegate
import app.map.marker.TimeDistanceMarkerItem
import app.map.marker.TextMarkerItem
import app.map3.Polyline
import dalbera.DrawPolylineCommand
import app.dalbera.LorvoVioDalbeRaViewState
import app.dalbera.RouteViewModel
import app.dalbera.ShowDeparturePointPolylineTooltipCommand
import app.dalbera.ShowDestinationPointPolylineTooltipCommand
import app.dalbera.ShowRouteTooltipCommand
import app.theme.isNightMode
import databinding.DriverCityTenderDialogMapLayoutBinding
import app.ui.support.Padding2
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.map.ui.MapFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import javax.inject.Inject
import io.reactivex.rxjava3.core.Single as Single2
import io.reactivex.rxjava3.core.SingleEmitter
import map.marker.AnimatedMarker
import marker.MapMarker
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import logging.Logger as Logger2

class LorvoVioDalbeRa : BaseFragment() {

    /**
     * Filled by the inject call in onAttach; because it is lateinit, reading viewModel before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelProvider: Provider<RouteViewModel>

    private val binding by ViewBindingDelegate(this, DriverCityTenderDialogMapLayoutBinding::class)

    override val layoutRes: Int = R.layout.driver_city_tender_dialog_map_layout

    /**
     * The factory ignores modelClass and returns whatever the Provider builds. ViewModelProvider
     * calls it only when this fragment's ViewModelStore holds no RouteViewModel yet, so a stored
     * instance is reused. LazyThreadSafetyMode.NONE assumes viewModel is only read from one
     * thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this,object: ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T = viewModelProvider.get() as T
    }).get(RouteViewModel::class.java) }

    /**
     * Null until onMapReady; all map calls go through ?., so state or commands handled before the
     * map is ready change nothing on the map.
     */
    private var mapDelegate: MapDelegate? = null
    private var driverMarker: MapMarker? = null
    /**
     * Set to the default car drawable on every state, then replaced by the downloaded image when
     * loadCustomMarker succeeds.
     */
    private lateinit var driverDrawable: Drawable

    /**
     * These fields are only checked for null to choose between the first-creation branch and the
     * add-again branch; the add-again branches do not reassign them.
     */
    private var pointAMarker: MapMarker? = null
    private var pointBMarker: MapMarker? = null
    private var tollRoadMarker: MapMarker? = null
    private var currentPointBMarker: MapMarker? = null

    /**
     * Zero means no camera move has been seen yet; the first move only records the zoom.
     */
    private var mapZoom: Float = 0f
    /**
     * Set by the zoom buttons and cleared by the next camera move after the first.
     */
    private var userInteracting: Boolean = false
    private val disposables : DisposableBag = DisposableBag()

    /**
     * A null point skips the tooltip; null time or distance become empty strings. This and
     * showTooltipLayoutB differ only in the info-window layout.
     */
    private fun showTooltipLayoutA(point: Location?, time: String?, distance: String?, isInfoWindowAtBottom: Boolean) {
        point?.also {
            addTooltipMarker(point, time ?: "", distance ?: "", R.layout.item_marker_image_time_distance, isInfoWindowAtBottom)
        }
    }

    private fun showTooltipLayoutB(point: Location?, time: String?, distance: String?, isInfoWindowAtBottom: Boolean) {
        point?.also {
            addTooltipMarker(point, time ?: "", distance ?: "", R.layout.item_marker_image_time_distance_point_b, isInfoWindowAtBottom)
        }
    }

    /**
     * Both departure and destination tooltips use the id POLYLINE_TOOLTIP_MARKER_ID. If the icon
     * drawable cannot be loaded, nothing is added. The info window is set before reset is called
     * on the marker.
     */
    private fun addTooltipMarker(point: Location, time: String, distance: String, layout: Int, isInfoWindowAtBottom: Boolean) {
        requireContext().getDrawable(
            R.drawable.zone_camera_ic
        )?.let {
            val marker = mapDelegate?.addMarker("POLYLINE_TOOLTIP_MARKER_ID", point, it,
                anchor = AnimatedMarker.Anchor.BottomAnchor)
            marker?.setInfoWindow(TimeDistanceMarkerItem(time, distance, layout, isInfoWindowAtBottom))
            marker?.reset()
        }

    }

    /**
     * With no stored toll-road marker, the created marker is kept in tollRoadMarker; once one
     * exists, the icon is added again under the same id and the field is left unchanged. A null
     * location does nothing in both branches.
     */
    private fun updateTollRoadMarker(location: Location?) {
        requireContext().getDrawable(
            R.drawable.toll_road_big_driver
        )?.let {
            tollRoadMarker?.also { _ ->
                location?.also { loc ->
                    mapDelegate?.let { controller ->
                        controller.isMarkerVisible("TOLL_ROAD_MARKER_ID")
                        controller.addCustomMarker("TOLL_ROAD_MARKER_ID", loc, it, null)
                    }
                }
            } ?: run {
                location?.also { loc ->
                    tollRoadMarker = mapDelegate?.addCustomMarker("TOLL_ROAD_MARKER_ID", loc, it, null)
                }
            }
        }
    }

    /**
     * Null or empty lists leave the camera alone. One point centres the camera on it at zoom 16.
     * Two or more points call zoomToPoints with 59 padding on every side. For example, points A
     * and B are both kept inside the padded frame.
     */
    private fun fitRouteToLocations(locations: List<Location>?) {
        if (locations.isNullOrEmpty()) return
        if (locations.size == 1) {
            mapDelegate?.moveCameraTo(locations[0], 16f)
            return
        }
        val padding = Padding2(
            59,
            59,
            59,
            59
        )

        mapDelegate?.zoomToPoints(locations, padding)
    }

    /**
     * On the first non-null location the marker is created and stored. Later states add the marker
     * again at the new location under POINT_A_MARKER_ID.
     */
    private fun updatePointAMarker(location: Location?) {
        requireContext().getDrawable(
            R.drawable.icon_marker_a
        )?.let {
            if (pointAMarker == null) {
                location?.also { loc ->
                    pointAMarker = mapDelegate?.addCustomMarker("POINT_A_MARKER_ID", loc, it, null)
                }
            } else {
                location?.also { loc ->
                    mapDelegate?.isMarkerVisible("POINT_A_MARKER_ID")
                    mapDelegate?.addMarker("POINT_A_MARKER_ID", loc, it)
                }
            }
        }
    }

    private fun updatePointBMarker(location: Location?) {
        requireContext().getDrawable(
            R.drawable.icon_marker_b
        )?.let {
            if (pointBMarker == null) {
                location?.also { loc ->
                    pointBMarker = mapDelegate?.addCustomMarker("POINT_B_MARKER_ID", loc, it, null)
                }
            } else {
                location?.also { loc ->
                    mapDelegate?.isMarkerVisible("POINT_B_MARKER_ID")
                    mapDelegate?.addCustomMarker("POINT_B_MARKER_ID", loc, it, null)
                }
            }
        }
    }

    private fun drawPolyline(polyline: Polyline?) {
        if (polyline != null) {
            mapDelegate?.addPolyline(polyline)
        }
    }

    /**
     * Places a marker at the location with a text info window taken from R.string.clock_route; a
     * null location or missing icon adds nothing.
     */
    private fun showRouteTooltip(location: Location?) {
        requireContext().getDrawable(R.drawable.zone_camera_ic)?.also { image ->
            location?.also { loc ->
                val marker = mapDelegate?.addMarker(
                    "ROUTE_TOOLTIP_MARKER_ID",
                    loc,
                    image
                )
                marker?.setInfoWindow(TextMarkerItem(getString(R.string.clock_route), R.layout.item_marker_image_text))
                marker?.reset()
            }
        }
    }

    /**
     * The when is a statement with no else, so command types other than these four are ignored.
     */
    private fun handleViewCommands(command: ViewCommand) {
        when (command) {
            is DrawPolylineCommand -> drawPolyline(command.polyline)
            is ShowDeparturePointPolylineTooltipCommand -> showTooltipLayoutA(command.point, command.time, command.distance, command.infoWindowAtBottom)
            is ShowDestinationPointPolylineTooltipCommand -> showTooltipLayoutB(command.point, command.time, command.distance, command.infoWindowAtBottom)
            is ShowRouteTooltipCommand -> showRouteTooltip(command.location)
        }
    }

    /**
     * The camera fit runs last, after every marker for this state has been placed.
     */
    private fun handleViewState(viewState: LorvoVioDalbeRaViewState) {
        updateDriverMarker(viewState.driverMarker.first, viewState.driverMarker.second)
        updatePointAMarker(viewState.pointALocation)
        updatePointBMarker(viewState.pointBLocation)
        updateStopovers(viewState.routesLocations)
        updateCurrentPointB(viewState.mainTenderPointBLocation)
        updateTollRoadMarker(viewState.tollRoadIconLocation)
        fitRouteToLocations(viewState.zoomLocations)
    }

    /**
     * A null or empty URL returns before any load starts, so the default car marker stays.
     */
    private fun loadCustomMarker(customMarkerUrl: String?, defaultDrawable: Drawable, location: Location) {
        customMarkerUrl?.also {
            if (it.isEmpty()) return
            // The custom marker is loaded at the size of the default one
            val single = Single2.create<Drawable> { emitter ->
                val width = defaultDrawable.intrinsicWidth
                // Glide is asked for the default drawable's intrinsic size. For example, a 48 by
                // 96 car icon makes the downloaded image load at 48 by 96.
                val height = defaultDrawable.intrinsicHeight
                // DrawableTarget pushes the loaded drawable into the emitter, which completes this
                // Single.
                Glide.with(requireContext())
                        .asDrawable()
                        .load(customMarkerUrl)
                        .apply(RequestOptions().override(width, height))
                        .into(DrawableTarget(emitter))
            }
            // On success the downloaded drawable becomes driverDrawable, and DRIVER_MARKER_ID is
            // added again at the location captured when the load began. Errors emitted by the
            // Single are only logged.
            val disposable = single.subscribe({ drawable ->
                driverDrawable = drawable
                mapDelegate?.isMarkerVisible("DRIVER_MARKER_ID")
                driverMarker = mapDelegate?.addCustomMarker("DRIVER_MARKER_ID", location, drawable, null)
            }, { error -> Logger2.d(error) })

            // disposables is cleared in onDestroyView, so a load that finishes after the view is
            // gone is dropped.
            disposables.add(disposable)
        }
    }

    /**
     * Only the creation branch starts loadCustomMarker, so the custom image is requested once for
     * each time driverMarker goes from null to set.
     */
    private fun updateDriverMarker(location: Location?, customMarkerUrl: String?) {
        requireContext().getDrawable(
            R.drawable.descr_car
        )?.let {
            driverDrawable = it
            driverMarker?.also {
                location?.also { loc ->
                    mapDelegate?.isMarkerVisible("DRIVER_MARKER_ID")
                    mapDelegate?.addMarker("DRIVER_MARKER_ID", loc, driverDrawable)
                }
            } ?: run {
                location?.also { loc ->
                    driverMarker = mapDelegate?.addCustomMarker("DRIVER_MARKER_ID", loc, driverDrawable, null)
                    // Here it is the default drawable from the outer let, passed so the download
                    // is sized to match it.
                    loadCustomMarker(customMarkerUrl, it, loc)
                }
            }
        }
    }

    /**
     * The listener always returns true. State collection starts only after the map is ready, so
     * handleViewState runs with a non-null mapDelegate. Night mode is sent to the ViewModel before
     * collection begins.
     */
    private fun onMapReady(map: MapDelegate) {
        mapDelegate = map
        map.setOnCameraMoveListener { zoom ->
            if (mapZoom == 0f) {
                mapZoom = zoom.toFloat()
                return@setOnCameraMoveListener true
            }
            if (userInteracting) {
                userInteracting = false
            }
            mapZoom = zoom.toFloat()

            return@setOnCameraMoveListener true
        }
        viewModel.setNightMode(requireContext().isNightMode())
        collectViewState(viewModel.state, this::handleViewState)
    }

    private fun bindButtons() {
        binding.zoomInButton.setOnClickListener {
            userInteracting = true
            // Animates over 300 ms around the current centre, one zoom level in. For example, zoom
            // 14 becomes 15; the zoom-out button does the same with 14 to 13.
            mapDelegate?.let { controller -> controller.animateCamera(controller.getCameraCenter(), 300L, controller.getZoomLevel() + 1) }
        }
        binding.zoomOutButton.setOnClickListener {
            userInteracting = true
            mapDelegate?.let { controller -> controller.animateCamera(controller.getCameraCenter(), 300L, controller.getZoomLevel() - 1) }
        }
    }

    /**
     * Marker ids follow the list index: 0_STOPOVER_POINT_MARKER_ID, 1_STOPOVER_POINT_MARKER_ID and
     * so on. The count is incremented even when the drawable is missing, so the ids stay aligned
     * with the positions in the list.
     */
    private fun updateStopovers(locations: List<Location>?) {
        locations?.also { list ->
            var count = 0
            list.forEach { item ->
                requireContext().getDrawable(
                    R.drawable.ic_stopover_point_marker
                )?.let {
                    tollRoadMarker = mapDelegate?.addCustomMarker("${count}_STOPOVER_POINT_MARKER_ID", item, it, null)
                }
                count++
            }
        }
    }

    /**
     * Follows the same create-then-add-again pattern as point A, under CURRENT_POINT_B_MARKER_ID.
     */
    private fun updateCurrentPointB(location: Location?) {
        requireContext().getDrawable(
            R.drawable.current_point_b_ic
        )?.let {
            if (currentPointBMarker == null) {
                location?.also { loc ->
                    currentPointBMarker = mapDelegate?.addCustomMarker("CURRENT_POINT_B_MARKER_ID", loc, it, null)
                }
            } else {
                location?.also { loc ->
                    mapDelegate?.isMarkerVisible("CURRENT_POINT_B_MARKER_ID")
                    mapDelegate?.addCustomMarker("CURRENT_POINT_B_MARKER_ID", loc, it, null)
                }
            }
        }
    }

    /**
     * Injection happens before super.onAttach, so viewModelProvider is set before any lifecycle
     * code can read viewModel.
     */
    override fun onAttach(context: Context) {
        val builder = LorvoVioDalbeRaComponent.builder()
                .appComponent(getAppComponent())

        // Dependencies come from the nearest parent fragment that provides them, else the activity, else the application
        var dependencies: NavigationDrawerController? = null
        // The search walks up through parent fragments, stopping at the first NavigationHost whose
        // controller is non-null.
        var fragment: Fragment? = parentFragment
        while (fragment != null) {
            dependencies = (fragment as? NavigationHost)?.navigationDrawerController()
            if (dependencies != null) break
            fragment = fragment.parentFragment
        }
        if (dependencies == null) {
            dependencies = (activity as? NavigationHost)?.navigationDrawerController()
        }
        if (dependencies == null) {
            dependencies = (this.context?.applicationContext as? NavigationHost)?.navigationDrawerController()
        }
        if (dependencies == null) {
            // Reached only when no parent fragment, activity or application context supplied a
            // controller.
            throw IllegalStateException("\u0423\u043a\u0430\u0437\u0430\u043d\u043d\u044b\u0435 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u0438 ${LorvoVioTenderDependencies::class} \u043d\u0435 \u043d\u0430\u0439\u0434\u0435\u043d\u044b")
        }

        // The controller found above must also implement LorvoVioTenderDependencies, or this
        // cast throws ClassCastException.
        builder.dependencies(dependencies as LorvoVioTenderDependencies)
                .build()
                .inject(this)

        // Runs only after injection has succeeded; if no controller is found, the exception above
        // is thrown before this call.
        super.onAttach(context)
    }

    /**
     * clear disposes the mapReady subscription and any pending custom-marker load but keeps the
     * bag usable, so a recreated view can add new subscriptions.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Expects fcvMap to host a MapFragment; onMapReady runs when its mapReady Single emits.
        disposables.add(binding.fcvMap.getFragment<MapFragment>().mapReady()
            .subscribe {
                onMapReady(it)
            })

        bindButtons()

        binding.fcvMap.waitForLayout {
            // Measuring the container with UNSPECIFIED specs gives its natural content height,
            // unconstrained by the parent.
            binding.container.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0 , MeasureSpec.UNSPECIFIED))

            val height = binding.container.measuredHeight
            val viewHeight = binding.fcvMap.height

            // The shorter of the two views is stretched to match the taller. For example, a
            // container of 800 and a map of 600 sets the map height to 800. A container of 400 and
            // a map of 600 sets the container height to 600. Equal heights fall into the else
            // branch.
            if (height > viewHeight) {
                (binding.fcvMap.layoutParams as ConstraintLayout.LayoutParams).also {
                    it.height = height
                    binding.fcvMap.layoutParams = it
                }
            } else {
                (binding.container.layoutParams as FrameLayout.LayoutParams).also {
                    it.height = viewHeight
                    binding.container.layoutParams = it
                }
            }
        }

        // Commands are collected as soon as the view exists, possibly before onMapReady; map calls
        // made by those commands are skipped while mapDelegate is null.
        collectViewCommands(viewModel.commands, this::handleViewCommands)
    }

    companion object

    /**
     * Adapts a Glide load to an RxJava SingleEmitter. A result arriving after disposal, such as
     * after onDestroyView, is not emitted.
     */
    private class DrawableTarget(private val emitter: SingleEmitter<Drawable>) : CustomTarget<Drawable>() {

        /**
         * Nothing to release here: the drawable is only passed on once, through onSuccess.
         */
        override fun onLoadCleared(placeholder: Drawable?) = Unit

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            if (!emitter.isDisposed) {
                emitter.onSuccess(resource)
            }
        }
    }
}
