/*
 * Drives a map screen where the user places a pin to pick an address, turning each pin position
 * into a looked-up address and showing the result on the view. Pin gestures, the current-location
 * button and the initial camera move all go through requestAddress, which keeps one pending lookup
 * in addressDisposable. Its result goes to applyAddressResult, or to the unresolved-point path on
 * error or a blank address. Resolved addresses and landing-point choices are written to the map
 * interactor, whose addressWrapper confirmSelection later emits to the onboarding relay; the last
 * selected landing point and list are kept so later pin gestures can redraw them.
 */
package app.chooseaddress

import app.address.model.Address
import app.address.model.AddressWrapper
import app.address.model.LandingPoint
import app.addressmap.AddressInteractor as AddressMapInteractor
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import app.base.RxPresenter
import app.geo.LocationAccuracy
import app.geo.LocationController
import app.map.state.AddressState as PickerState
import app.map.state.PickerStateEmpty
import app.pin.DragDirection
import app.resources.ColorIds
import app.result.StringRes
import app.ride.api.ResourceProvider
import app.trip.summary.toSummary
import com.obsazo.taxi.rides.core.data.data.AddressRequestType
import com.obsazo.taxi.rides.core.data.data.AddressSourceType
import com.obsazo.taxi.rides.core.data.data.AddressType
import com.obsazo.taxi.rides.core.data.data.Location
import app.address.model.AddressState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.flow.filter
import onboarding.events.OnboardingEventRelay
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * addressType only feeds interactor.isRoutePoint, which decides titles, colours, landing-point
 * handling and the lookup flag; startLocation is the camera fallback when the current address has
 * no restrictedArea.
 */
class ChooseAddressOnMapPresenter(
    private val addressType: AddressType,
    private val startLocation: Location,
    private val interactor: AddressMapInteractor,
    private val addressInteractor: com.obsazo.taxi.rides.feature.address_selection.domain.AddressInteractor,
    private val resourceManager: ResourceProvider,
    private val locationManager: LocationController,
    private val controller: OnboardingEventRelay,
    private val analyticsManager: AnalyticsManager
) : RxPresenter<RideMapView>() {

    // Shows the state for a point whose address could not be resolved
    private fun resetView() {
        // Hides the route and shows markers, the reverse of the resolved branch in
        // applyAddressResult, and uses the unresolved colour pair.
        with(emptyView) {
            setRouteVisible(false)
            setMarkersVisible(true)
            showAddress(resourceManager.getString(StringRes.unresolvedPointTitle))
            setCardColors(
                getDoneButtonTextRes(isUnresolvedPoint = true),
                getTooltipColorRes(isUnresolvedPoint = true)
            )
        }
    }

    private fun applyAddressResult(
        location: Location,
        state: AddressState
    ) {
        val address = state.address
        // A blank address text means the lookup gave no usable name, so the else branch keeps the
        // returned wrapper but moves it to the pin location and shows the unresolved state.
        if (address.address.isNotBlank()) {
            interactor.setAddress(state.addressWrapper)
            with(emptyView) {
                setRouteVisible(true)
                setCameraEnabled(true)
                setMarkersVisible(false)
                setCardColors(
                    getDoneButtonTextRes(isUnresolvedPoint = false),
                    getTooltipColorRes(isUnresolvedPoint = false)
                )
                // Label fallback: a landing point with fixedPointName "" but address "Gate 3"
                // shows "Gate 3"; if both are blank or missing, the address's own text is shown.
                showAddress(
                    address.associatedLandingPoint?.fixedPointName?.takeIf { it.isNotBlank() }
                        ?: address.associatedLandingPoint?.address?.takeIf { it.isNotBlank() }
                        ?: address.address
                )

                // Camera animation, landing points and the picker state are applied only for route
                // points.
                if (interactor.isRoutePoint(addressType)) {
                    // Only Confirmed and LandingPointSelected move the camera to the restricted
                    // area; the other states leave it where the user put it.
                    when (state) {
                        is AddressState.Confirmed, is AddressState.LandingPointSelected -> {
                            animateMapViewTo(address.restrictedArea)
                        }
                        is AddressState.Blank,
                        is AddressState.Edit,
                        is AddressState.Input -> {
                        }
                    }

                    // hasAddressLabel is true here, so the pin becomes SETTLE when a landing point
                    // is associated and DOWN otherwise.
                    applyLandingPoints(address.associatedLandingPoint, address.landingPoints, true)
                    // The summary picker is shown only inside a restricted area that has at least
                    // one landing point, and the camera then recentres on the address at default
                    // zoom; otherwise the picker is cleared.
                    if (address.isInRestrictedArea && address.landingPoints.isNotEmpty()) {
                        setMapState(address.toSummary())
                        animateMapViewTo(Location(address.latitude, address.longitude), true)
                    } else {
                        setMapState(PickerStateEmpty)
                    }
                }
            }
        } else {
            selectPointFromMap(location, state.addressWrapper)
        }
    }

    private fun selectPointFromUnknownLocation(location: Location) {
        analyticsManager.trackEvent(AnalyticsEvent.CITY_CLIENT_SET_POINT_FROM_UNKNOWN)
        // An empty address text with the pin's coordinates is stored so the interactor holds the
        // position even though no address was found.
        interactor
            .setAddress(
                AddressWrapper.SimpleAddressWrapper(
                    Address(
                        address = "",
                        latitude = location.latitude,
                        longitude = location.longitude,
                        description = null
                    )
                )
            )
        resetView()
    }

    private fun selectPointFromMap(location: Location, wrapper: AddressWrapper) {
        analyticsManager.trackEvent(AnalyticsEvent.CITY_CLIENT_SET_POINT_FROM_UNKNOWN)
        // Unlike selectPointFromUnknownLocation, this keeps every field the lookup returned and
        // replaces only the coordinates with the pin location.
        interactor
            .setAddress(wrapper.map { address ->
                address.copy(
                    latitude = location.latitude,
                    longitude = location.longitude
                )
            })
        resetView()
    }

    /**
     * Read by onPinDragged to choose the pin state and reset to null when the pin is lifted.
     */
    private var selectedLandingPoint: LandingPoint? = null
    /**
     * Read on each lookup, so changing it affects only requests started afterwards.
     */
    private var manualMode = false
    /**
     * Held apart from disposables so each new lookup can cancel the previous one.
     */
    private var addressDisposable: Disposable = Disposable.empty()
    /**
     * Cached so onPinLifted can redraw the points without a selection.
     */
    private var landingPoints: List<LandingPoint> = emptyList()

    override fun createEmptyView(): RideMapView {
        // Each method forwards to the view through execute or executeTagged; the lambda gets a
        // nullable view and calls through only when it is non-null. clearMap forwards nothing.
        return object : RideMapView {
            override fun hideAddress() = execute { it?.hideAddress() }
            override fun setRouteVisible(show: Boolean) = executeTagged("showDoneBtn") { it?.setRouteVisible(show) }
            override fun setCameraEnabled(enable: Boolean) = executeTagged("enableDoneBtn") { it?.setCameraEnabled(enable) }
            override fun setFromPointSelection(isFrom: Boolean) = executeTagged("setTitle") { it?.setFromPointSelection(isFrom) }
            override fun clearMap() = Unit
            override fun showLandingPoints(selectedPoint: LandingPoint?, landingPoints: List<LandingPoint>) =
                executeTagged("updateLandingPoints") { it?.showLandingPoints(selectedPoint, landingPoints) }

            override fun setLocationAccuracy(requiredAccuracy: LocationAccuracy) = execute { it?.setLocationAccuracy(requiredAccuracy) }
            override fun showAddress(address: String?) = execute { it?.showAddress(address) }
            override fun openUrl(url: String) = executeTagged("setAvatarUrl") { it?.openUrl(url) }
            override fun showPinState(pinState: DragDirection) =
                executeTagged("setPinState") { it?.showPinState(pinState) }

            override fun animateMapViewTo(startLocation: Location, defaultZoom: Boolean) =
                execute { it?.animateMapViewTo(startLocation, defaultZoom) }

            override fun setMapState(state: PickerState) =
                executeTagged("updateFixedLandingPointsPicker") { it?.setMapState(state) }

            override fun setMarkersVisible(visible: Boolean) =
                executeTagged("setChooseManuallyBtnVisibility") { it?.setMarkersVisible(visible) }
            override fun moveCameraTo(startLocation: Location, zoomLevel: Float) =
                execute { it?.moveCameraTo(startLocation, zoomLevel) }

            override fun setCardColors(doneButtonTextColorRes: Int, cardBackgroundColorRes: Int) =
                executeTagged("setTooltipColors") { it?.setCardColors(doneButtonTextColorRes, cardBackgroundColorRes) }
        }

    }

    /**
     * Sets the title mode and default colours once; URLs are forwarded to the view only for route
     * points.
     */
    override fun onFirstAttach() {
        super.onFirstAttach()

        val isRoutePoint = interactor.isRoutePoint(addressType)
        with(emptyView) {
            setFromPointSelection(isRoutePoint)
            setCardColors(getDoneButtonTextRes(false), getTooltipColorRes(false))
        }

        if (isRoutePoint) {
            disposables.add(interactor.observeUrls().subscribe {
                emptyView.openUrl(it)
            })
        }
    }

    /**
     * Suspends while the zoom flow is collected, ignoring false emissions and logging the passed
     * zoomLevel on each true one.
     */
    suspend fun observeZoomLevel(zoomLevel: Float) {
        interactor.observeZoom().filter { it }.collect {
            Timber.tag("ChooseAddressOnMap").i("Current zoom level: $zoomLevel")
        }
    }

    fun setManualMode(flag: Boolean) {
        manualMode = flag
    }

    /**
     * hasAddressLabel false skips the pin-state update, for callers that set the pin state
     * themselves.
     */
    private fun applyLandingPoints(selectedPoint: LandingPoint?, landingPoints: List<LandingPoint>, hasAddressLabel: Boolean) {
        selectedLandingPoint = selectedPoint
        this.landingPoints = landingPoints
        if (hasAddressLabel) {
            emptyView.showPinState(if (selectedPoint == null) DragDirection.DOWN else DragDirection.SETTLE)
        }

        emptyView.showLandingPoints(selectedPoint, landingPoints)
    }

    fun onBackClicked() {
        cancelSelection()
    }

    fun cancelSelection() {
        controller.emitSkip()
    }

    fun confirmSelection() {
        // Emits whatever wrapper the interactor holds at that moment, which can be null before any
        // address has been set.
        controller.emitStep(interactor.addressWrapper)
    }

    fun onDoneClicked() {
        confirmSelection()
    }

    override fun onDestroy() {
        super.onDestroy()
        // addressDisposable is not in disposables, so it is disposed here to drop any lookup still
        // in flight.
        addressDisposable.dispose()
    }

    /**
     * Unresolved points always get doneTextUnresolved; resolved ones get doneTextRoutePoint for
     * route points and doneTextDefault otherwise.
     */
    private fun getDoneButtonTextRes(isUnresolvedPoint: Boolean): Int {
        return interactor.isRoutePoint(addressType).let { isRoutePoint ->
            if (isUnresolvedPoint) {
                ColorIds.doneTextUnresolved
            } else {
                if (isRoutePoint) ColorIds.doneTextRoutePoint else ColorIds.doneTextDefault
            }
        }
    }

    private fun getTooltipColorRes(isUnresolvedPoint: Boolean): Int {
        return interactor.isRoutePoint(addressType).let { isRoutePoint ->
            if (isUnresolvedPoint) {
                ColorIds.tooltipBackground
            } else {
                if (isRoutePoint) ColorIds.tooltipBackground else ColorIds.tooltipBackground
            }
        }
    }

    /**
     * Does nothing when no address is held; otherwise a point with this group and name must exist,
     * or first throws NoSuchElementException.
     */
    fun selectLandingPointByName(selectedGroupName: String, selectedName: String) {
        interactor.addressWrapper?.address?.let { address ->
            val point = address.landingPoints
                .filter { it.fixedPointGroupName == selectedGroupName }
                .first { it.fixedPointName == selectedName }

            // The chosen point replaces the address text and coordinates, its name becomes the
            // description, and the source is marked PINADDMAP.
            interactor.setAddress(interactor.addressWrapper?.map { it ->
                it.copy(
                    address = point.address,
                    latitude = point.latitude,
                    longitude = point.longitude,
                    description = point.fixedPointName,
                    source = AddressSourceType.PINADDMAP,
                    associatedLandingPoint = point
                )
            })

            // The pin state is left unchanged here because hasAddressLabel is false.
            applyLandingPoints(point, address.landingPoints, false)
            emptyView.showAddress(point.fixedPointName)
            emptyView.animateMapViewTo(Location(point.latitude, point.longitude), true)
        }
    }

    /**
     * Only a true flag starts a lookup; with no landing point selected the pin shows DOWN,
     * otherwise SETTLE.
     */
    fun onPinDragged(isDragged: Boolean, location: Location) {
        if (isDragged) {
            with(emptyView) {
                showPinState(if (selectedLandingPoint == null) DragDirection.DOWN else DragDirection.SETTLE)
                requestAddress(location, AddressRequestType.PIN, AddressSourceType.PINADDMAP)
            }
        }
    }

    fun onPinLifted(isLifted: Boolean) {
        if (isLifted) {
            // Cancelling the pending lookup first stops a result for the old position from being
            // applied while the pin is moving.
            addressDisposable.dispose()
            // Clears the selection but keeps the cached list, then marks the pin UP and disables
            // the camera until a new result arrives.
            applyLandingPoints(null, landingPoints, false)
            with(emptyView) {
                showPinState(DragDirection.UP)
                setCameraEnabled(false)
                setCardColors(getDoneButtonTextRes(false), getTooltipColorRes(false))
            }
        }
    }

    fun moveCameraToPin() {
        moveToPinLocation()
    }

    fun requestCurrentLocation() {
        // The settings check runs asynchronously; the view is asked for better accuracy only when
        // DEFAULT_ACCURACY is not met, and errors are just logged.
        disposables.add(locationManager.getLocationSettings()
            .subscribe({ locationSettings ->
                if (!DEFAULT_ACCURACY.isSettingsSatisfy(locationSettings)) {
                    emptyView.setLocationAccuracy(DEFAULT_ACCURACY)
                }
            }, Timber::e))
        // With no last known location nothing more happens; otherwise the camera moves there and a
        // CURRENT_POS lookup starts.
        locationManager
            .getLastLocation()?.let { it ->
                val orderLocation = Location(it)
                with(emptyView) {
                    animateMapViewTo(orderLocation, true)
                    requestAddress(
                        orderLocation,
                        AddressRequestType.CURRENT_POS,
                        AddressSourceType.FINDMEADDMAP
                    )
                }
            }
    }

    fun onChooseManually() {
        controller.emitFinish()
    }

    /**
     * Uses the current address's restrictedArea when there is one, else startLocation, at zoom 16,
     * then looks up that spot.
     */
    private fun moveToPinLocation() {
        val location = interactor
            .addressWrapper
            ?.address
            ?.restrictedArea
            ?: startLocation

        emptyView.moveCameraTo(location, 16f)
        requestAddress(location, AddressRequestType.START, AddressSourceType.PINADDMAP)
    }

    private fun requestAddress(
        location: Location,
        requestType: AddressRequestType,
        sourceType: AddressSourceType,
    ) {
        emptyView.hideAddress()
        // Disposing first ensures only the latest request's result reaches applyAddressResult.
        addressDisposable.dispose()
        // The last argument is true only for route points outside manual mode.
        addressDisposable = addressInteractor
            .getAddress(
                location,
                requestType,
                sourceType,
                interactor.isRoutePoint(addressType) && !manualMode
            )
            .delay(200L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                // Runs before the error reaches Timber::e, so a failure both shows the unresolved
                // state and is logged; both run on the main thread because they follow observeOn.
                selectPointFromUnknownLocation(location)
            }
            .subscribe(
                {
                    applyAddressResult(location, it)
                },
                Timber::e
            )
    }

    companion object {
        /**
         * Accuracy level checked against the device location settings in requestCurrentLocation.
         */
        private val DEFAULT_ACCURACY = LocationAccuracy.GPS_OR_NETWORK
    }
}
