/*
 * Lets the driver pick a location by moving a map under a fixed pin. Camera events from the map go
 * to ManualLocationViewModel, which replies with view state (loading flag, address text and
 * colour, pin look, button label) and one-off commands (move the camera, send the address to the
 * parent, open the typed-address dialog). The Dagger component is built inside a retained
 * ComponentViewModel and injected in onAttach. Map wiring waits until the child MapFragment
 * reports its map; mapView is set only then, so camera commands rely on the map being ready.
 * Results from the two child dialogs come back through child fragment result listeners and are
 * passed on to the view model.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.manuallocation.map

import app.places.LocationItem
import app.addressselection.AddressSelectionFeature
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.map.camera.MapCameraEvent as OrderEvent
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.map.ui.MapFragment
import com.obsazo.taxi.rides.map_elements.pin.PinViewV2
import com.obsazo.taxi.rides.ui.driver.main.city.manuallocation.autocomplite.DriverManualLocationAddressDialog
import com.obsazo.taxi.rides.ui.driver.main.city.manuallocation.typeaddress.DriverManualLocationTypeAddressDialog
import com.github.terrakok.cicerone.Router
import app.common.collectViewCommands
import app.common.collectViewState
import app.common.getAppComponent
import app.common.hasLocationPermission
import app.common.sendParentFragmentResult
import app.common.setChildFragmentResultListener
import app.common.setVisibleOrGone
import app.coroutines.launchSafely as launchTask
import databinding.DriverManualLocationMapBinding
import app.map.MapController as MapDelegate
import com.obsazo.taxi.rides.ui.driver.main.city.manuallocation.map.di.DaggerManualLocationComponent
import com.obsazo.taxi.rides.ui.driver.main.city.manuallocation.map.di.ManualLocationComponent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import manuallocation.ManualLocationMapViewState
import manuallocation.ManualLocationPinState
import manuallocation.MoveCameraCommand
import manuallocation.SetAddressCommand
import manuallocation.ShowTypeAddressCommand
import app.di2.ComponentViewModel

class DriverManualLocationFragment : BaseFragment() {

    override val layoutRes: Int get() {
        return R.layout.fragment_map_layout
    }

    private val binding: DriverManualLocationMapBinding by ViewBindingDelegate(this, DriverManualLocationMapBinding::class)

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var viewModelProvider: Provider<ManualLocationViewModel>

    private lateinit var mapView: MapDelegate

    /**
     * The factory ignores modelClass and always builds a ComponentViewModel, so createComponent
     * runs only when this fragment's ViewModelStore has none yet; later reads reuse the stored
     * component. Its first read is in onAttach.
     */
    private val component by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ComponentViewModel(createComponent()) as T
        })[ComponentViewModel::class.java].component as ManualLocationComponent
    }

    /**
     * The factory calls the injected Provider, so this must not be read before component.inject in
     * onAttach. The provider is used only when the store has no ManualLocationViewModel; after
     * that the stored instance is returned.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                viewModelProvider.get() as T
        })[ManualLocationViewModel::class.java]
    }
    
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must finish here, before onViewCreated first reads viewModel through
        // viewModelProvider.
        component.inject(this)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fragmentContainer.getFragment<MapFragment>()
            .apply {
                // Registering the view model on the map fragment's lifecycle ties its lifecycle
                // callbacks to the map's lifecycle rather than to this fragment's.
                lifecycle.addObserver(viewModel)
                observeMap()
                    .subscribe {
                        onMapReady(it)
                    }
        }
        setupClickListeners()
        collectViewCommands(viewModel.commands, ::handleViewCommand)
        collectViewState(viewModel.state) { handleViewState(it as ManualLocationMapViewState) }
        // Both results are read with safe casts, so a missing key or a value of the wrong type
        // becomes null and is dropped by the handlers below.
        setChildFragmentResultListener(RESUL_SET_ADDRESS) { result ->
            onAddressResult(result[RESUL_SET_ADDRESS] as? String)
        }
        setChildFragmentResultListener(KEY_RESUL_ADDRESS) { result ->
            onAddressPlaceResult(result[KEY_RESUL_ADDRESS] as? LocationItem)
        }
    }

    private fun setupClickListeners() {
        binding.run {
            primaryButton.setOnClickListener(::onBackClicked)
            secondaryButton.setOnClickListener(::onSearchClicked)
            sheetBinding.button.setOnClickListener(::onSelectClicked)
            sheetBinding.subtitleView.setOnClickListener(::onAddressFieldClick)
        }
    }

    private fun onSearchClicked(view: View?) {
        viewModel.useCurrentLocation()
    }

    private fun onSelectClicked(view: View?) {
        viewModel.confirmAddress()
    }

    private fun onAddressFieldClick(view: View?) {
        DriverManualLocationAddressDialog.newInstance(getString(2131952424))
            .show(childFragmentManager, "DriverManualLocationAddressDialog")
    }

    private fun onBackClicked(view: View?) {
        viewModel.onBackPressed()
    }

    /**
     * The pin colour arrives as a colour resource id and is resolved against the current context
     * before being wrapped in a ColorStateList.
     */
    private fun updatePin(pin: ManualLocationPinState): PinViewV2 = binding.pinView.apply {
        pinBackground = ColorStateList.valueOf(requireContext().getColor(pin.pinBackground))
        pinState = pin.pinState
        titleState = pin.titleState
    }

    private var loadJob: Job? = null
    /**
     * Each call cancels the previous pending job, so only one 150 ms timer runs at a time. Because
     * every loading state restarts the timer, loading true at 0 ms and false at 100 ms never shows
     * the skeleton, while false at 200 ms shows it from 150 ms to 200 ms.
     */
    private fun showLoading() {
        // The skeleton appears only when loading takes longer than 150 ms
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launchTask {
            delay(150L)
            hideContentBottom()
            showSkeletonBottom()
            binding.sheetBinding.button.isEnabled = false
        }
    }

    /**
     * Content is restored and the button re-enabled even when the skeleton never appeared, since
     * the timer may already have been cancelled.
     */
    private fun hideLoading() {
        loadJob?.cancel()
        showContentBottom()
        hideSkeletonBottom()
        binding.sheetBinding.button.isEnabled = true
    }

    private fun hideContentBottom() {
        binding.sheetBinding.run {
            containerAddress.setVisibleOrGone(false)
        }
    }

    private fun showSkeletonBottom() {
        binding.sheetBinding.run {
            slContainer.setVisibleOrGone(true)
        }
    }

    private fun showContentBottom() {
        binding.sheetBinding.run {
            containerAddress.setVisibleOrGone(true)
        }
    }

    private fun hideSkeletonBottom() {
        binding.sheetBinding.run {
            slContainer.setVisibleOrGone(false)
        }
    }

    /**
     * Animated moves use a fixed 300 duration and skip command.zoom; plain moves jump straight to
     * that zoom.
     */
    private fun handleViewCommand(command: ViewCommand) {
        when (command) {
            is MoveCameraCommand -> {
                if (command.animate) {
                    mapView.animateCamera(command.location, 300)
                } else {
                    mapView.moveCameraTo(command.location, command.zoom)
                }
            }
            is SetAddressCommand -> {
                // The parent receives the address under the request key "setLocation", stored in
                // the bundle entry "address".
                sendParentFragmentResult("setLocation", "address" to command.address)
            }
            is ShowTypeAddressCommand -> {
                DriverManualLocationTypeAddressDialog.newInstance(command.hint)
                    .show(childFragmentManager, "DriverManualLocationTypeAddressDialog")
            }
        }
    }

    private fun onAddressResult(address: String?) {
        if (address != null) viewModel.onAddressTyped(address)
    }

    private fun onAddressPlaceResult(address: LocationItem?) {
        if (address != null) viewModel.selectAddress(address)
    }

    /**
     * Runs on every state emission. The loading flag is applied first, so a repeated loading state
     * restarts the skeleton delay.
     */
    private fun handleViewState(state: ManualLocationMapViewState) {
        if (state.loading) showLoading() else hideLoading()
        setAddress(state.address, state.textAddressColor)
        updatePin(state.pin)
        binding.sheetBinding.button.text = requireContext().getString(state.textButton)
    }

    private fun setAddress(address: String, color: Int) {
        binding.sheetBinding.run {
            titleView.setTextColor(
                ColorStateList.valueOf(requireContext().getColor(color))
            )
            // An empty address stands for a lookup still in progress and shows the placeholder
            // text; the colour from the state is applied in either case.
            val text = when {
                address.isEmpty() -> requireContext().getString(R.string.getting_current_location)
                else -> address
            }
            titleView.text = text
        }
    }

    private fun createComponent() = DaggerManualLocationComponent.factory()
        .create(getAppComponent(), AddressSelectionFeature.create(getAppComponent()))

    @SuppressLint("CheckResult")
    private fun onMapReady(mapDelegate: MapDelegate) {
        setupMap(mapDelegate)
    }

    /**
     * Camera events are switched to the main thread because their handler reads mapView and calls
     * the view model.
     */
    private fun setupMap(mapDelegate: MapDelegate) {
        mapView = mapDelegate
        mapView.overlay.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                handleCameraMove(it as? OrderEvent)
            }

        // Zoom limits are enabled only when the fragment has an activity and that activity holds
        // location permission; with no activity the flag is false.
        mapView.setZoomLimits(
            isEnabled = activity?.hasLocationPermission() ?: false,
            2131231488,
            2131231487
        )
        // Re-centres the camera on its own current center at CAMERA_ZOOM before the current
        // location is requested.
        mapView.moveCameraTo(mapView.getCameraCenter(), CAMERA_ZOOM)

        viewModel.loadCurrentLocation()
    }

    /**
     * Start events call onCameraIdle with true when the user began the move and false when code
     * did. End events pass the camera center at the moment the move stops. Null, including overlay
     * items that are not an OrderEvent, is ignored.
     */
    private fun handleCameraMove(event: OrderEvent?) = when (event) {
        OrderEvent.START_BY_HUMAN -> viewModel.onCameraIdle(true)
        OrderEvent.START_PROGRAMMATICALLY -> viewModel.onCameraIdle(false)
        OrderEvent.END_BY_HUMAN -> viewModel.onCameraMoved(true, mapView.getCameraCenter())
        OrderEvent.END_PROGRAMMATICALLY -> viewModel.onCameraMoved(false, mapView.getCameraCenter())
        else -> Unit
    }

    companion object {

        /**
         * Each of these strings serves as both the child result request key and the bundle key
         * holding the value.
         */
        private const val RESUL_SET_ADDRESS = "RESUL_SET_ADDRESS"
        private const val KEY_RESUL_ADDRESS = "KEY_RESUL_ADDRESS"
        private const val CAMERA_ZOOM = 1.0f
    }
}
