/*
 * A map screen where the user picks an address by moving the map under a fixed pin, acting as the
 * MVP view for ChooseAddressOnMapPresenter. Clicks, camera start and end events and zoom changes
 * go to the presenter, which calls back the view methods to update the pin title and state, the
 * picker panel, landing points and button visibility. The MapController only arrives
 * asynchronously from the child MapFragment, after which zoom limits, map listeners and the first
 * camera move are set up in that order. Rx subscriptions share one CompositeDisposable that is
 * cleared in onDestroyView, together with the route renderer and picker listeners.
 */
package com.obsazo.taxi.rides.feature.choose_address_map.ui.choose

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.map.camera.MapCameraEvent
import app.chooseaddress.ChooseAddressOnMapPresenter
import app.chooseaddress.RideMapView
import com.obsazo.taxi.rides.core.common.base.BackPressHandler
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.data.data.AddressType
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.map.ui.MapFragment
import com.obsazo.taxi.rides.feature.choose_address_map.databinding.FeatureChooseAddressMapFragmentBinding
import com.obsazo.taxi.rides.feature.choose_address_map.ui.specify.ChooseAddressOnMapSpecifyFragment
import com.obsazo.taxi.rides.legacy.common.mvp.MvpFragment
import com.obsazo.taxi.rides.map_elements.pin.PinTitleState
import app.common.hasLocationPermission
import app.common.setDebouncedClickListener
import app.common.setVisibleOrGone
import app.coroutines.launchCatching
import app.di.address.ComponentProvider
import app.resources.DimenIds
import app.ui.support.applyProtection
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import app.address.model.LandingPoint
import app.geo.LocationAccuracy
import app.geo.LocationSettingsSource
import app.map.MapController
import app.ride.map.RouteMarkerRenderer
import app.map.state.AddressState
import app.pin.DragDirection
import res.AddressMapDimens
import res.ChooseAddressLayouts
import res.ZoomLimitRes
import app.result.StringRes

class ChooseAddressOnMapFragment :
    MvpFragment<RideMapView, ChooseAddressOnMapPresenter>(),
    RideMapView,
    BackPressHandler {

    override val layoutRes = ChooseAddressLayouts.LAYOUT

    @Inject
    lateinit var daggerPresenter: ChooseAddressOnMapPresenter

    private val binding by ViewBindingDelegate(this, FeatureChooseAddressMapFragmentBinding::class)
    /**
     * Assigned only when the child MapFragment emits its controller, so any view method that
     * touches the map before then throws UninitializedPropertyAccessException.
     */
    private lateinit var map: MapController
    /**
     * Both arguments are read lazily from the bundle written by newInstance; a missing or wrongly
     * typed value gives null here and false for the flag.
     */
    private val overriddenTitle by lazy { arguments?.get("OVERRIDDEN_TITLE_KEY") as? String }
    private val disablePickupPoints by lazy { arguments?.get("DISABLE_PICKUP_POINTS") as? Boolean ?: false }
    private val routeRenderer by lazy { RouteMarkerRenderer(requireContext()) }

    /**
     * Holds only the latest location-settings subscription, so a new accuracy request can replace
     * the previous one inside the shared composite.
     */
    private var locationDisposable: Disposable? = null
    private val disposables = CompositeDisposable()

    @Inject
    lateinit var addressType: AddressType

    companion object {
        /**
         * The bundle keys must match the ones read by the lazy properties above, or the title and
         * flag silently fall back to their defaults.
         */
        fun newInstance(title: String?, disablePickupPoints: Boolean) =
            ChooseAddressOnMapFragment().apply {
                arguments = bundleOf(
                    "OVERRIDDEN_TITLE_KEY" to title,
                    "DISABLE_PICKUP_POINTS" to disablePickupPoints,
                )
            }
    }

    /**
     * DEPARTURE gets its own limits and every other type shares the destination limits; the
     * exhaustive when forces a compile error if AddressType gains a value. With no attached
     * activity, permission is treated as absent.
     */
    private fun updateZoomLimits(addressType: AddressType) {
        val hasPermission = activity?.hasLocationPermission() ?: false
        val zoomLimitRes = when (addressType) {
            AddressType.DEPARTURE -> ZoomLimitRes.departure
            AddressType.DESTINATION,
            AddressType.STOPOVER,
            AddressType.ON_THE_WAY_DESTINATION -> ZoomLimitRes.destination
        }

        map.setZoomLimits(hasPermission, zoomLimitRes, null)
    }

    private fun initInsets() = binding.apply {
        // Back gets the system bar top inset plus the control margin, while Done and Manually get
        // the bottom inset plus the margin; for example a 63px top inset and a 16px margin give a
        // 79px top margin for Back.
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets: WindowInsetsCompat ->
            with(insets.getInsets(WindowInsetsCompat.Type.systemBars())) {
                var layoutParams =
                    chooseAddressMapBtnBack.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = top + resources.getDimensionPixelSize(DimenIds.controlMargin)
                chooseAddressMapBtnBack.layoutParams = layoutParams

                layoutParams =
                    chooseAddressMapBtnDone.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin =
                    bottom + resources.getDimensionPixelSize(DimenIds.controlMargin)
                chooseAddressMapBtnDone.layoutParams = layoutParams

                layoutParams =
                    chooseAddressMapBtnManually.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin =
                    bottom + resources.getDimensionPixelSize(DimenIds.controlMargin)
                chooseAddressMapBtnManually.layoutParams = layoutParams

                // Returning CONSUMED below stops the insets from reaching child views, so the
                // picker has to receive them explicitly here.
                chooseAddressMapPicker.applyInsets(this)
            }
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun createPresenter() = daggerPresenter

    override fun hideAddress() {
        binding.chooseAddressMapPin.titleState = PinTitleState.Loading
    }

    /**
     * A null address shows empty text rather than the loading state set by hideAddress.
     */
    override fun showAddress(address: String?) {
        binding.chooseAddressMapPin.titleState = (
            PinTitleState.Text(address.orEmpty())
        )
    }

    override fun setFromPointSelection(isFrom: Boolean) {
        val title = if (isFrom) StringRes.SELECT_FROM else StringRes.SELECT_TO
        val text = resources.getString(title)
        // A title passed through newInstance always wins over the presenter's from/to choice.
        binding.chooseAddressMapAddress.text = overriddenTitle ?: text
    }

    override fun setMapState(state: AddressState) {
        binding.chooseAddressMapPicker.updateState(state)
    }

    override fun setCameraEnabled(enable: Boolean) {
        binding.chooseAddressMapBtnDone.isEnabled = enable
    }

    override fun animateMapViewTo(startLocation: Location, defaultZoom: Boolean) {
        // Default zoom is 16, otherwise the current zoom is kept so the camera only pans.
        val zoom = if (defaultZoom) 16f else map.getZoomLevel()
        map.animateCamera(startLocation, 300, zoom)
    }

    override fun moveCameraTo(startLocation: Location, zoom: Float) {
        // Waits for the next layout pass so the container's y and the root height are measured;
        // each call adds a listener, so several calls before layout each run once.
        binding.chooseAddressMapContainer.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Offset the camera target to the container's vertical position relative to the screen center
                    map.setPadding(
                        0,
                        (binding.chooseAddressMapContainer.y - binding.root.height / 2).toInt(),
                    )
                    map.moveCameraTo(startLocation, zoom)
                    // Removing itself makes the move happen once, not on every later layout.
                    binding.chooseAddressMapContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            },
        )
    }

    override fun setRouteVisible(show: Boolean) {
        binding.chooseAddressMapBtnDone.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showLandingPoints(selectedLandingPoint: LandingPoint?, landingPoints: List<LandingPoint>) {
        routeRenderer.run {
            updateRoute(landingPoints, selectedLandingPoint, map)
            setVisible(false)
        }
    }

    override fun showPinState(pinState: DragDirection) {
        binding.chooseAddressMapPin.pinState = pinState
    }

    override fun setMarkersVisible(isVisible: Boolean) {
        binding.chooseAddressMapBtnManually.setVisibleOrGone(isVisible)
    }

    override fun openUrl(url: String) {
        // The URL is loaded as the pin's avatar, sized from a dimension resource converted to
        // whole pixels.
        val avatarSize = resources.getDimension(AddressMapDimens.avatarSize).toInt()
        binding.chooseAddressMapPin.setAvatar(url, avatarSize)
    }

    override fun setCardColors(@ColorRes backgroundColorRes: Int, @ColorRes textColorRes: Int) {
        val backgroundValue = ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), backgroundColorRes),
        )
        binding.chooseAddressMapPin.apply {
            pinBackground = backgroundValue
            // The dot reuses the background color so pin body and dot match.
            pinDotColor = backgroundValue.defaultColor
        }
    }

    override fun clearMap() {
        // Shows the specify dialog on the parent's fragment manager, tagged with its qualified
        // class name.
        ChooseAddressOnMapSpecifyFragment()
            .show(parentFragmentManager, ChooseAddressOnMapSpecifyFragment::class.qualifiedName)
    }

    override fun beforeCreate() {
        (parentFragment as? ComponentProvider)?.component?.injectChooseFragment(this)
    }

    override fun setLocationAccuracy(requiredAccuracy: LocationAccuracy) {
        // Does nothing when the host activity cannot provide location settings.
        val source = activity as? LocationSettingsSource ?: return
        val settings = source.getLocationSettingsFor(requiredAccuracy).subscribe()
        // The old subscription is disposed and removed from the composite before the new one is
        // stored and added, so only one stays alive.
        locationDisposable?.dispose()
        locationDisposable?.let(disposables::remove)
        locationDisposable = settings
            .apply(disposables::add)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.chooseAddressMapProtection.applyProtection(
            2,
        )

        // Manual mode is set before the map subscription, so the presenter knows it when
        // moveCameraToPin is called.
        presenter.setManualMode(disablePickupPoints)

        initInsets()

        binding.chooseAddressMapBtnBack.setDebouncedClickListener {
            presenter.onBackClicked()
        }

        binding.chooseAddressMapFragment.getFragment<MapFragment>()
            .observeMap()
            .subscribe {
                // Order matters: the map must be stored and zoom limits set before listeners are
                // attached and the presenter moves the camera.
                setMap(it)
                setupMapListeners()
                presenter.moveCameraToPin()
            }
            .apply(disposables::add)

        binding.chooseAddressMapBtnDone.setDebouncedClickListener {
            presenter.confirmSelection()
        }

        binding.chooseAddressMapBtnMylocation.setDebouncedClickListener {
            presenter.requestCurrentLocation()
        }

        // The first callback receives a landing point's group and name, the second handles the
        // picker's done action.
        binding.chooseAddressMapPicker.setListener(
            { groupName, name ->
                presenter.selectLandingPointByName(groupName, name)
            },
            { presenter.onDoneClicked() },
        )

        binding.chooseAddressMapBtnManually.setDebouncedClickListener { presenter.onChooseManually() }
    }

    private fun setMap(map: MapController) {
        this.map = map
        updateZoomLimits(addressType)
    }

    private fun setupMapListeners() {
        map.overlay
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event -> val captureEvent = event as MapCameraEvent?
                handleCameraEvent(captureEvent)
            }
            .apply(disposables::add)
        // Every camera move reports the zoom, and the listener always returns true.
        map.setOnCameraMoveListener {
            onZoomChanged(it)
            true
        }
    }

    private fun handleCameraEvent(captureEvent: MapCameraEvent?) {
        when (captureEvent) {
            // The boolean tells the presenter whether the user or code moved the camera; end
            // events also pass the camera centre as the picked location.
            MapCameraEvent.START_BY_HUMAN -> presenter.onPinLifted(true)
            MapCameraEvent.END_BY_HUMAN -> presenter.onPinDragged(true, map.getCameraCenter())
            MapCameraEvent.START_PROGRAMMATICALLY -> presenter.onPinLifted(false)
            MapCameraEvent.END_PROGRAMMATICALLY -> presenter.onPinDragged(
                false,
                map.getCameraCenter(),
            )

            null -> Unit
        }
    }

    private fun onZoomChanged(zoom: Float) {
        routeRenderer.setZoom(zoom)
        // Runs in the fragment's lifecycle scope, so it is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launchCatching { daggerPresenter.observeZoomLevel(zoom) }
    }

    override fun onDestroyView() {
        // clear rather than dispose keeps the composite usable if the view is created again.
        disposables.clear()
        routeRenderer.dispose()
        binding.chooseAddressMapPicker.clearListeners()
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        // The back press is always consumed; the presenter decides what navigation follows.
        presenter.onBackClicked()
        return true
    }
}
