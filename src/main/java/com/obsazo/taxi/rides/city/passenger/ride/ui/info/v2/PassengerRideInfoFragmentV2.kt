/*
 * Renders the passenger's current-ride panel: status, driver, car, payment, addresses, options,
 * safety, arrival and taximeter sections, plus the bottom sheet that hosts them. The fragment gets
 * its view model from an injected provider, then observes one view-state LiveData split into
 * per-section slices, and each slice drives one bind method. Peek-height values from the view
 * model's subject go through setBottomSheetPeekHeight, which installs a fresh BottomSheetBehavior
 * on the nearest CoordinatorLayout child. Clicks are forwarded to view-model methods, and one-off
 * commands arrive as a queue that is drained on each emission.
 */
package com.obsazo.taxi.rides.city.passenger.ride.ui.info.v2

import io.reactivex.rxjava3.disposables.Disposable as b_2
import javax.inject.Provider as a_2
import addresses.AddressesAdapter
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spanned
import android.view.View
import androidx.core.content.ContextCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import avatar.AvatarUtils
import com.obsazo.taxi.rides.city.passenger.ride.R
import com.obsazo.taxi.rides.city.passenger.ride.databinding.PassengerRideInfoFragmentV2Binding
import com.obsazo.taxi.rides.city.passenger.ride.ui.model.CarInfoUi
import com.obsazo.taxi.rides.city.passenger.ride.ui.model.DriverInfoUi
import com.obsazo.taxi.rides.city.passenger.ride.ui.model.v2.ArrivalPanelUiV2
import com.obsazo.taxi.rides.city.passenger.ride.ui.model.v2.PayUiV2
import com.obsazo.taxi.rides.city.passenger.ride.ui.model.v2.RideInfoUiV2
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.google.android.material.bottomsheet.BottomSheetBehavior
import common.R as commonR
import design.R as designR
import di.Di
import app.profile.Injectable
import layout.LayoutProvider
import options.OptionsAdapter
import options.OptionsItemDecoration
import rideinfo.AddressesDecoration
import rideinfo.PassengerRideInfoViewModel
import app.common.loadImage
import views.setTextStyle
import views.setThrottledClickListener
import app.common.setVisibleOrGone as setVisible

internal class PassengerRideInfoFragmentV2 : BaseFragment(),
    LayoutProvider, Injectable {

    companion object {
    }

    /**
     * Set by the injection in onAttach. Reading it earlier throws
     * UninitializedPropertyAccessException, so the lazy viewModel must not be touched before
     * attach.
     */
    lateinit var viewModelProvider: a_2<PassengerRideInfoViewModel>

    override val layoutRes = R.layout.passenger_ride_info_fragment_v2

    private var viewModelDisposable: b_2? = null

    /**
     * The factory calls the provider only when this fragment's ViewModelStore holds no
     * PassengerRideInfoViewModel yet, so a recreated view reuses the stored instance.
     * LazyThreadSafetyMode.NONE assumes main-thread access only.
     */
    private val viewModel : PassengerRideInfoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return viewModelProvider.get() as T
            }
        }).get(PassengerRideInfoViewModel::class.java)
    }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * The adapters live as long as the fragment, not the view, so submitted lists persist and are
     * reattached to the new RecyclerViews in the setup methods.
     */
    private val addressesAdapter = AddressesAdapter()

    private val optionsAdapter = OptionsAdapter()

    private val binding by ViewBindingDelegate(this, PassengerRideInfoFragmentV2Binding::class)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelProvider is ready before any base-class
        // or later lifecycle code resolves viewModel.
        Di.get(this).inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        // Disposes the peek-height subscription stored by subscribeToPeekHeight so it stops
        // calling into a view that is about to be destroyed.
        viewModelDisposable?.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is the first access to the lazy viewModel, so the view model is created or fetched
        // here.
        subscribeToPeekHeight()

        setupAddressesList()

        setupOptionsList()

        observeViewState()

        // A null emission is ignored. Otherwise poll() removes commands until the queue is empty,
        // so each queued command is handled once even if the LiveData re-delivers the same queue.
        viewModel.viewCommands.observe(viewLifecycleOwner) { commands ->
            commands ?: return@observe

            do {
                val command = commands.poll()
                if (command != null) {
                    handleViewCommand(command)
                }
            } while (command != null)
        }

        binding.apply {
            // The avatar itself takes no clicks, so taps fall through to the container listener
            // set below, which calls onDriverClick.
            passengerRideInfoAvatarViewDriver.isClickable = false

            passengerRideInfoLoadingButtonContactDriver.setThrottledClickListener {
                viewModel.onContactDriverClick()
            }

            passengerRideInfoLoadingButtonDriverSafety.setThrottledClickListener {
                viewModel.onDriverSafetyClick()
            }

            passengerRideInfoLoadingButtonArrival.setThrottledClickListener {
                viewModel.onArrivalClick()
            }

            passengerRideInfoAvatarViewDriverContainer.setThrottledClickListener {
                viewModel.onDriverClick()
            }

            passengerRideInfoButtonCancel.setThrottledClickListener {
                viewModel.onCancelClick()
            }
        }
    }

    private fun bindStatus(status: Spanned) {
        binding.passengerRideInfoTextViewStatus.text = status
    }

    private fun bindStatusDescription(description: String) {
        binding.passengerRideInfoTextViewStatusDescription.apply {
            text = description
            // A blank description hides the view instead of leaving an empty line.
            setVisible(description.isNotBlank())
        }
    }

    private fun bindCar(car: CarInfoUi) {
        binding.apply {
            passengerRideInfoTextViewCarModel.apply {
                val hasModelText = car.model.isNotBlank()
                text = formatCarName(car)
                // Visibility depends only on the model, so a car with a brand but a blank model
                // hides the whole name.
                setVisible(hasModelText)
            }

            passengerRideInfoTextViewCarDescription.apply {
                val hasInfoText = car.description.isNotBlank()
                text = car.description
                setVisible(hasInfoText)
            }

            // The same placeholder is used while loading and as the error drawable, so a failed
            // URL still shows a car silhouette.
            passengerRideInfoImageviewCarImage.loadImage(
                url = car.imageUrl,
                placeholder = R.drawable.placeholder_car,
                error = ContextCompat.getDrawable(requireContext(), R.drawable.placeholder_car)
            )
        }
    }

    private fun bindDriverInfo(driverInfo: DriverInfoUi){
        binding.apply {
            bindAvatar(this, driverInfo)
            bindDriverName(this, driverInfo.name)
            bindRating(this, driverInfo.rating)
        }
    }

    private fun bindAvatar(binding: PassengerRideInfoFragmentV2Binding, driverInfo: DriverInfoUi) {
        binding.passengerRideInfoAvatarViewDriver.apply {
            val id = driverInfo.name
            // The avatar key is the driver name's hash. An empty name gives key 0, and that case
            // takes the else branch with the online indicator and info badge turned off.
            AvatarUtils.setKey(this, id.hashCode())
            if (id.isNotBlank()) {
                AvatarUtils.bind(
                    this,
                    avatarId = driverInfo.avatarId,
                    additionalId = id
                )
            } else {
                AvatarUtils.bind(
                    this,
                    avatarId = driverInfo.avatarId,
                    isDriverOnline = false,
                    isUserInfoBadgeVisible = false
                )
            }
        }
    }

    private fun formatCarName(carInfo: CarInfoUi): String {
        val mark = carInfo.brand
        val model = carInfo.model

        // In LTR, brand "Kia" and model "Rio" give "Kia Rio". A blank brand gives " Rio", which
        // trim() turns into "Rio". RTL puts the model first.
        return if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR) {
            "$mark $model".trim()
        } else {
            "$model $mark"
        }
    }

    private fun bindDriverName(binding: PassengerRideInfoFragmentV2Binding, driverName: String) {
        binding.passengerRideInfoTextViewDriverName.apply {
            text = driverName
            // The localized template carries a "{name}" placeholder that is replaced with the
            // driver name for accessibility.
            contentDescription =
                getString(commonR.string.customer_ride_drivers_name).replace("{name}", driverName)
        }
    }

    private fun bindRating(binding: PassengerRideInfoFragmentV2Binding, rating: Float) {
        binding.passengerRideInfoBadgeViewRating.apply {
            // Float.toString is used as is, so 4.8f shows "4.8" and 5f shows "5.0". A rating of 0
            // or less hides the badge.
            val ratingString = rating.toString()
            text = ratingString
            contentDescription = getString(commonR.string.customer_ride_rating_button)
                .replace("{rating}", ratingString)
            setVisible(rating > 0)
        }
    }

    private fun bindPayInfo(payInfo: PayUiV2) {
        binding.apply {
            passengerRideInfoTextViewPayAction.apply {
                text = payInfo.actionText
                setVisible(payInfo.isActionVisible)
                // The listener is replaced on every bind so the click sends the action of the
                // latest PayUiV2, not a stale one.
                setThrottledClickListener { viewModel.onPayActionClick(payInfo.action) }
            }

            passengerRideInfoImageViewPaymentIcon.loadImage(
                url = payInfo.iconUrl,
                placeholder = designR.drawable.placeholder_payment
            )

            passengerRideInfoTextViewPaymentTitle.text = payInfo.title
            passengerRideInfoTextViewPaymentDescription.text = payInfo.description
        }
    }

    private fun bindRideInfo(rideInfo: RideInfoUiV2) {
        binding.apply {
            val hasAddresses = rideInfo.addresses.isNotEmpty()
            passengerRideInfoTextViewAddressesHeader.setVisible(hasAddresses)
            passengerRideInfoRecyclerviewAddresses.setVisible(hasAddresses)
            // submitList still runs for an empty list, so the adapter clears old rows while the
            // header and list are hidden.
            addressesAdapter.submitList(rideInfo.addresses)

            val hasOptions = rideInfo.options.isNotEmpty()
            passengerRideInfoTextViewOptionsHeader.setVisible(hasOptions)
            passengerRideInfoRecyclerviewOptions.setVisible(hasOptions)
            optionsAdapter.submitList(rideInfo.options)
        }
    }

    private fun bindSafetyButton(isVisible: Boolean) {
        binding.apply {
            passengerRideInfoLoadingButtonDriverSafety.setVisible(isVisible)
            passengerRideInfoTextViewDriverSafety.setVisible(isVisible)
        }
    }

    private fun bindArrivalPanel(arrivalInfo: ArrivalPanelUiV2) {
        val hasMinutes = arrivalInfo.isArrivalVisible
        binding.passengerRideInfoTextViewArrival.text = arrivalInfo.text
        binding.passengerRideInfoTextViewArrival.setTextStyle(arrivalInfo.textStyle)

        // The arrival group and the header divider are shown exclusively, so exactly one of them
        // is visible.
        binding.passengerRideInfoGroupArrival.setVisible(hasMinutes)
        binding.passengerRideInfoViewHeaderDivider.setVisible(!hasMinutes)
    }

    private fun bindTaximeterPanel(visible: Boolean) {
        binding.passengerRideInfoTaximeterPanel.setVisible(visible)
    }

    private fun setupAddressesList() {
        binding.passengerRideInfoRecyclerviewAddresses.apply {
            adapter = addressesAdapter
            // The decoration receives the same peek-height subject that drives the bottom sheet.
            addItemDecoration(AddressesDecoration(viewModel.peekHeightSubject))
        }
    }

    private fun setBottomSheetPeekHeight(peekHeight: Int) {
        var rootLayout = requireView()

        // Walk up to the view that is a direct child of the CoordinatorLayout
        var parent = rootLayout.parent
        // This requires the fragment to sit under a CoordinatorLayout. If none is found, the loop
        // ends at the top of the view tree and the layout-params cast below fails.
        while (parent != null && parent !is CoordinatorLayout) {
            rootLayout = parent as View
            parent = parent.parent
        }
        val params = rootLayout.layoutParams as CoordinatorLayout.LayoutParams
        // A new behavior replaces any earlier one on each call, and reassigning layoutParams makes
        // the parent pick it up.
        val behavior = BottomSheetBehavior<View>(requireContext(), null).apply {
            // The collapsed height comes from the divider's top edge. It is not the peekHeight
            // argument, which only sets the half-expanded ratio below.
            this.peekHeight = binding.passengerRideInfoViewHeaderDivider.top
            val screenHeight = resources.displayMetrics.heightPixels.toFloat()
            // With peekHeight 800 and a 2000 px screen, the ratio is 0.4. BottomSheetBehavior
            // throws unless the ratio lies strictly between 0 and 1, so the argument must be
            // positive and smaller than the screen height.
            this.halfExpandedRatio = peekHeight.toFloat() / screenHeight
            state = BottomSheetBehavior.STATE_HALF_EXPANDED
            // With the content bottom at 1500 px on a 2000 px screen, 0.75 < 1 gives
            // fit-to-contents. Content as tall as the screen or taller turns it off.
            isFitToContents =
                binding.passengerRideInfoLayoutContent.bottom / screenHeight < 1F
        }
        params.behavior = behavior
        rootLayout.layoutParams = params
    }

    private fun setupOptionsList() {
        binding.passengerRideInfoRecyclerviewOptions.apply {
            adapter = optionsAdapter
            addItemDecoration(OptionsItemDecoration())
        }
    }

    private fun subscribeToPeekHeight() {
        // The resulting subscription is kept so onDestroyView can dispose it, and each value
        // reaching the lambda resizes the sheet.
        viewModelDisposable = viewModel.peekHeightSubject
            .L()
            .p1 {
                onPeekHeightChanged(it)
            }
    }

    private fun onPeekHeightChanged(peekHeight: Int) =
        setBottomSheetPeekHeight(peekHeight)

    private fun handleViewCommand(command: ViewCommand) {
    }

    private fun observeViewState() {
        // Each section is mapped out of the shared state and passed through distinctUntilChanged,
        // so its bind method runs only when that slice differs by equals from the previous one.
        viewModel.viewState
            .map { it.status }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner ?: this, ::bindStatus)

        viewModel.viewState
            .map { it.statusDescription }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner ?: this, ::bindStatusDescription)

        viewModel.viewState
            .map { it.carInfo }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner ?: this, ::bindCar)

        viewModel.viewState
            .map { it.driverInfo }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner ?: this, ::bindDriverInfo)

        viewModel.viewState
            .map { it.payInfo }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner ?: this, ::bindPayInfo)

        viewModel.viewState
            .map { it.rideInfo }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner ?: this, ::bindRideInfo)

        // A single Boolean controls both the safety button and its label.
        viewModel.viewState
            .map { it.isSafetyButtonVisible }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner ?: this, ::bindSafetyButton)

        viewModel.viewState
            .map { it.arrivalPanel }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner ?: this, ::bindArrivalPanel)

        // Only the panel's visibility is bound here, and its content is not set in this file.
        viewModel.viewState
            .map { it.isTaximeterPanelVisible }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner ?: this, ::bindTaximeterPanel)
    }
}
