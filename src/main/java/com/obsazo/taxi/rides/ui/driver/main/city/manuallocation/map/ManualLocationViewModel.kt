/*
 * Drives a map screen where the driver positions a pin to choose an address. User camera moves
 * trigger an address lookup through the repository, and each result is written into addressState
 * and mirrored into the view state's pin, address text and button. Only the latest lookup is
 * tracked in job: a new lookup replaces it, and lifting the pin or ON_STOP cancels it.
 * confirmAddress reads addressState and either sends the address and exits the router, or shows an
 * error message when the address text is empty.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.manuallocation.map

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel
import com.obsazo.taxi.rides.core.data.data.AddressRequestType
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.map_elements.pin.PinTitleState
import com.github.terrakok.cicerone.Router
import app.common.emptyString
import app.coroutines.launchCatching
import app.address.model.AddressState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import manuallocation.SetAddressCommand as ConfirmLocation
import manuallocation.LocationRepository
import manuallocation.ManualLocationMapViewState
import manuallocation.MoveCameraCommand
import manuallocation.ShowMessage
import app.pin.DragDirection
import app.places.LocationItem
import app.ride.api.ResourceProvider

class ManualLocationViewModel(
    private val interactor: LocationRepository,
    private val router: Router,
    private val resourceManager: ResourceProvider
) : BaseViewModel<ManualLocationMapViewState>(ManualLocationMapViewState()), LifecycleEventObserver {

    /**
     * Only ON_STOP is handled. It cancels the tracked lookup so no result arrives while the screen
     * is stopped; all other events are ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                job?.cancel()
            }
            else -> {}
        }
    }

    /**
     * The lookup most recently started by resolveAddress. It is replaced on each new lookup and
     * cancelled by onCameraIdle, ON_STOP and cancelLoading.
     */
    private var job: Job? = null
    /**
     * The address confirmAddress will send. It is filled by lookup results, selectAddress or typed
     * text, and reset to an empty LocationItem when the pin is lifted.
     */
    private val addressState = MutableStateFlow(LocationItem())

    /**
     * Writes each lookup result into addressState with sourcePoint "map", taking name from the
     * associated landing point, then refreshes the view through setAddressText.
     */
    private class AddressCollector(
        private val model: ManualLocationViewModel
    ) : FlowCollector<AddressState> {

        override suspend fun emit(value: AddressState) {
            model.addressState.update { state ->
                state.copy(
                    address = value.address.address,
                    longitude = value.address.longitude,
                    latitude = value.address.latitude,
                    name = value.address.associatedLandingPoint,
                    sourcePoint = "map"
                )
            }
            // An empty address here takes the not-found branch of setAddressText, just like a
            // failed lookup.
            model.setAddressText(value.address.address)
        }
    }

    private fun startLoading() {
        updateState {
            copy(
                loading = true,
            )
        }
    }

    /**
     * Runs as the finally step of the latest lookup only. It does not reset loading; in this
     * class only setAddressText sets loading back to false.
     */
    private fun cancelLoading() {
        job?.cancel()
    }

    /**
     * When the flow fails, the requested coordinates are kept but address and name are cleared, so
     * confirmAddress shows an error until a new address arrives.
     */
    private fun handleResult(location: Location, result: Flow<AddressState>) {
        collectInScope(result.catch {
            addressState.update { state ->
                state.copy(
                    address = String.emptyString(),
                    longitude = location.longitude,
                    latitude = location.latitude,
                    name = null
                )
            }
            setAddressText(String.emptyString())
        }, AddressCollector(this))
    }

    /**
     * Empty text gives the pin the error look with the not-found title and the confirm button
     * label. Any other text becomes the pin title and selects the save label. Both branches end
     * loading.
     */
    private fun setAddressText(address: String) {
        updateState { val state = this
            if (address.isEmpty()) {
                state.copy(
                    loading = false,
                    pin = state.pin.copy(
                        pinBackground = R.color.dispatching_54,
                        titleState = PinTitleState.Text(
                            titleText = resourceManager.getString(R.string.change_address_error_map),
                            colorRes = R.color.dispatching_54,
                            subtitle = R.color.common_white
                        ),
                        isAddressNotFound = true,
                    ),
                    address = String.emptyString(),
                    textAddressColor = R.color.common_red,
                    textButton = R.string.address_confirm_button
                )
            } else {
                state.copy(
                    loading = false,
                    pin = state.pin.copy(
                        pinBackground = R.color.grey_background,
                        titleState = PinTitleState.Text(
                            titleText = address,
                        ),
                        isAddressNotFound = false,
                    ),
                    address = address,
                    textAddressColor = R.color.tw_black,
                    textButton = R.string.common_save
                )
            }
        }
    }

    /**
     * Moves not made by the user are ignored. A user move shows the loading title and looks up the
     * address at the new camera position.
     */
    fun onCameraMoved(byHuman: Boolean, location: Location) {
        if (byHuman) {
            updateState {
                copy(
                    pin = pin.copy(pinState = DragDirection.DOWN, titleState = PinTitleState.Loading)
                )
            }
            resolveAddress(location)
        }
    }

    /**
     * Only user gestures change state here. Loading is shown with the title hidden until the next
     * lookup result.
     */
    fun onCameraIdle(byHuman: Boolean) {
        if (byHuman) {
            // Drop the previous address and any pending lookup while the pin is lifted
            addressState.update { LocationItem() }
            job?.cancel()
            updateState {
                copy(
                    loading = true,
                    pin = pin.copy(
                        pinState = DragDirection.UP,
                        titleState = PinTitleState.Hidden,
                        isAddressNotFound = false
                    )
                )
            }
        }
    }

    /**
     * Suspends on fetchLocation, then moves the camera to zoom 16 without animation and looks up
     * the address there.
     */
    fun loadCurrentLocation() {
        viewModelScope.launchCatching {
            val location = interactor.fetchLocation()
            sendCommand(MoveCameraCommand(location, 16f, animate = false))
            resolveAddress(location)
        }
    }

    /**
     * Unlike loadCurrentLocation, this reads the location without suspending and animates the
     * camera.
     */
    fun useCurrentLocation() {
        val location = interactor.getCurrentLocation()
        sendCommand(MoveCameraCommand(location, 16f, animate = true))
        resolveAddress(location)
    }

    /**
     * Replaces the whole address with the picked item and confirms at once, so an item with an
     * empty address shows the error message instead of exiting.
     */
    fun selectAddress(address: LocationItem) {
        addressState.update { address }
        confirmAddress()
    }

    /**
     * Only the address text is checked; the coordinates are not.
     */
    fun confirmAddress() {
        addressState.value.let { address ->
            if (address.address.isNotEmpty()) {
                sendCommand(ConfirmLocation(address))
                router.exit()
            } else {
                sendCommand(ShowMessage(resourceManager.getString(R.string.map_error_address)))
            }
        }
    }

    /**
     * onFinally captures current to compare it with job, and they match only while no newer lookup
     * has replaced it. Example: lookup A starts, then B starts and job becomes B; when A finishes,
     * job is B, so A's finally step leaves B running.
     */
    private fun resolveAddress(location: Location) {
        var current: Job? = null
        current = viewModelScope.launchCatching(
            onStart = ::startLoading,
            onSuccess = { result -> handleResult(location, result as Flow<AddressState>) },
            onFinally = { if (job === current) cancelLoading() }
        ) {
            interactor.searchAddresses(location, AddressRequestType.PIN)
        }
        job = current
    }

    /**
     * Replaces only the text of the current address, keeping its coordinates and name, marks it as
     * typed, and confirms immediately.
     */
    fun onAddressTyped(address: String) {
        addressState.update {
            it.copy(address = address, sourcePoint = "text_input")
        }
        confirmAddress()
    }

    /**
     * Leaves the screen without sending any address.
     */
    fun onBackPressed() {
        router.exit()
    }
}
