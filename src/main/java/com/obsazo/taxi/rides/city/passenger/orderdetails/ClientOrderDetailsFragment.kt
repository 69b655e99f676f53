/*
 * Shows one ride order to a passenger: a map with route markers, a driver block, a price list,
 * route points, ride info and buttons for call, receipt, order info and support. A Dagger
 * component built from the "tender" argument injects the view-model factory and the currency
 * formatter in onAttach, before the view model is first read. onViewCreated wires insets, toolbar,
 * map, lists and clicks, then observes four slices of the view state and a queue of one-off
 * commands. The map delegate is stored in onMapReady before the view model is told the map is
 * loaded, and every map-based command reads that delegate.
 */
package com.obsazo.taxi.rides.city.passenger.orderdetails

import adapters.PriceAdapter
import adapters.RouteAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.obsazo.taxi.rides.city.passenger.order_info.ui.OrderInfoBottomSheet
import com.obsazo.taxi.rides.city.passenger.orderdetails.databinding.ClientOrderDetailsBinding
import app.orderdetails.di.ClientOrderDetailsComponent
import app.orderdetails.di.OrderDetailsComponent as DaggerClientOrderDetailsComponent
import app.orderdetails.di.OrderDetailsModule
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.common.mvvm.viewModels
import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.map.delegate.MapDelegate
import com.obsazo.taxi.rides.core.map.ui.MapFragment
import app.driverorder.convert.DataSourceProvider as RepositoryApplication
import com.obsazo.taxi.rides.core.ui.VerticalLayoutManager
import app.orderdetails.di.componentViewModels
import app.common.openUrl
import app.common.setDebouncedClickListener
import app.common.setPaddingBottom
import app.common.setPaddingTop
import app.common.setVisibleOrGone
import extensions.showErrorSnackbar
import app.common.showSnackbarAction
import app.ui.support.Padding
import app.ui.ImageLoadUtils as ImageLoader
import javax.inject.Inject
import models.ClientOrderAcceptedPresenterView
import ride.details2.DriverInfo
import ride.details2.RideDetails
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.orderinfo.OrderInfoBottomSheetParams
import timber.log.Timber
import orderdetails.ShowErrorCommand
import orderdetails.OpenReceiptUrlCommand as PriceCommand
import orderdetails.ShowReceiptCommand as OrderInfoCommand
import uikit.R as UiKitR

class ClientOrderDetailsFragment : BaseFragment(), ClientOrderDetailsView {

    companion object {
        /**
         * Puts the tender, which may be null, into the arguments under "tender"; the component
         * lambda reads it back with the same key, so a null tender reaches the component as null.
         */
        fun newInstance(tender: String?): ClientOrderDetailsFragment {
            val fragment = ClientOrderDetailsFragment()
            val bundle = Bundle()
            bundle.putString("tender", tender)
            fragment.arguments = bundle
            return fragment
        }
    }

    override val layoutRes: Int = R.layout.client_order_details

    /**
     * Set by component.inject in onAttach and handed to each new PriceAdapter to format prices.
     */
    @Inject
    lateinit var priceGenerator: CurrencyFormatter

    /**
     * Assigned only in onMapReady; being lateinit, any read before the map subscription emits
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var map: MapDelegate

    /**
     * Read lazily by the viewModel delegate, so the view model must not be touched before
     * injection in onAttach.
     */
    @Inject
    lateinit var viewModelFactory: OrderDetailsViewModel.OrderDetailsViewModelProvider

    /**
     * Holds the map subscription; cleared per view and disposed with the fragment.
     */
    private val disposables = CompositeDisposable()

    private val binding: ClientOrderDetailsBinding by ViewBindingDelegate(this, ClientOrderDetailsBinding::class)

    private val viewModel: OrderDetailsViewModel by viewModels {
        viewModelFactory.get()
    }

    /**
     * Built lazily on first access, which happens in onAttach; it combines the tender, the base
     * fragment's coreProvider and the application's data sources, and the cast throws
     * ClassCastException unless the application context implements RepositoryApplication.
     */
    private val component: ClientOrderDetailsComponent by componentViewModels {
        val tender = arguments?.getString("tender")
        val repositoryProvider =
            (requireContext().applicationContext as RepositoryApplication).dataSources
        DaggerClientOrderDetailsComponent.builder()
            .create(
                tender,
                coreProvider,
                repositoryProvider,
                OrderDetailsModule(tender)
            )
    }

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach means the injected fields are already set when the base
        // class's onAttach runs.
        component.inject(this)
        super.onAttach(context)
    }

    /**
     * The map subscription added in setupMap is released when the view is destroyed.
     */
    override fun onDestroyView() {
        // clear disposes the current subscriptions but keeps the container usable, so a recreated
        // view can add a new map subscription.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose the container is final: anything added later is disposed at once.
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWindowInsets()
        setupToolbar()
        setupMap()
        setupRecyclerViews()
        setupClickListeners()
        observeViewState()
        // The commands arrive as a queue; poll returns null once it is empty, which ends the loop,
        // so an empty queue handles nothing and a queue of three commands runs all three in order.
        viewModel.viewCommands.observe(viewLifecycleOwner) { commands ->
            // Drain every queued command in order
            do {
                val command = commands.poll()
                if (command != null) {
                    handleViewCommand(command)
                }
            } while (command != null)
        }
    }

    /**
     * The listener pads the root by the system bars' top and bottom insets and returns CONSUMED so
     * child views do not receive the insets again; the returned binding is not used by the caller.
     */
    private fun setupWindowInsets(): ClientOrderDetailsBinding = binding.apply {
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, windowInsets ->
            val insets: Insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            v.setPaddingTop(
                insets.top
            )

            v.setPaddingBottom(
                insets.bottom
            )

            WindowInsetsCompat.CONSUMED
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            viewModel.onBackClick()
        }
    }

    private fun setupClickListeners() {
        binding.apply {
            // All four buttons only forward to the view model, which decides what each click does.
            orderDetailsCall.setDebouncedClickListener { viewModel.onCallClick() }
            navigateToOrderInfoItem.setDebouncedClickListener { viewModel.showReceiptInfo() }
            orderDetailsButtonReceipt.setDebouncedClickListener { viewModel.onReceiptClick() }
            orderDetailsButtonSupport.setDebouncedClickListener { viewModel.onSupportClick() }
        }
    }

    private fun setupMap() {
        val mapDeferred =
            (childFragmentManager.findFragmentById(R.id.map_container) as MapFragment).observeMap()
        disposables.add(mapDeferred.subscribe(::onMapReady) { Timber.e(it) })
    }

    private fun setupRecyclerViews() {
        // Both lists get their own layout manager with scrolling turned off.
        binding.recentList.layoutManager = VerticalLayoutManager(requireContext()).apply {
            setScrollEnabled(false)
        }
        binding.addressList.layoutManager = VerticalLayoutManager(requireContext()).apply {
            setScrollEnabled(false)
        }
    }

    private fun onMapReady(mapController: MapDelegate) {
        map = mapController
        // active is set to false before onMapLoaded so the view model is notified only once the
        // delegate is stored.
        map.active = false
        viewModel.onMapLoaded()
    }

    private fun handleViewCommand(command: ViewCommand) {
        when (command) {
            is ShowErrorCommand -> showError(command.duration, command.messageRes)
            is PriceCommand -> context?.openUrl(url = command.url)
            is RouteLocationsCommand -> for (marker in command.markers) {
                // Each marker uses its drawable resource id as its string id, so two markers with
                // the same drawable share one id.
                addLocationMarker(marker.location, marker.markerType)
            }
            is RouteCommand -> command.markers.let { locations ->
                when {
                    locations.isEmpty() -> Unit
                    locations.size == 1 -> moveCamera(locations.first().location, 16f)
                    else -> showRouteLocations(locations.map { it.location })
                }
            }
            is OrderInfoCommand -> OrderInfoBottomSheet.newInstance(
                OrderInfoBottomSheetParams(orderInfo = command.orderDetails)
            ).show(
                requireActivity().supportFragmentManager,
                OrderInfoBottomSheet::class.java.simpleName
            )
        }
    }

    private fun observeViewState() {
        with(viewModel) {
            // Each slice is mapped and passed through distinctUntilChanged, so its binder reruns
            // only when that slice changes by equals, not on every view-state emission.
            viewState.map { it.orderDetails }.distinctUntilChanged().observe(viewLifecycleOwner) { order ->
                setReceiptVisible(order?.vehicleInfo?.vehicle)
            }
            viewState.map { it.driverInfo }.distinctUntilChanged().observe(viewLifecycleOwner) { driver ->
                bindOrderModel(driver)
            }
            // One rideDetails value feeds both the trip header and the ride info panel.
            viewState.map { it.rideDetails }.distinctUntilChanged().observe(viewLifecycleOwner) { ride ->
                bindTripDetails(ride)
                bindRideInfo(ride)
            }
            viewState.map { it.priceInfo }.distinctUntilChanged().observe(viewLifecycleOwner) { priceInfo ->
                bindRouteModel(priceInfo)
            }
        }
    }

    private fun bindRouteModel(model: ClientOrderAcceptedPresenterView) {
        // A new PriceAdapter replaces the old one on every change of priceInfo while prices are
        // visible.
        if (model.isPricesVisible) {
            setOrderAdapter(
                PriceAdapter(
                    model.prices,
                    priceGenerator,
                    model.currency
                )
            )
            showPriceBlock()
        } else {
            hidePriceBlock()
        }
        // A blank route price such as "  " counts as absent and hides the label.
        if (model.routePrice.isNullOrBlank().not()) {
            setRoutePrice(model.routePrice)
            showRouteLabel()
        } else {
            hideRouteLabel()
        }
    }

    private fun bindOrderModel(model: DriverInfo) {
        // takeIf yields null when hasDriver is false, which falls through to hideDriverBlock; with
        // a driver, the avatar is loaded only for a non-empty URL, so an empty one leaves the
        // previous image in place.
        model.takeIf { it.hasDriver }?.let {
            if (!it.avatarUrl.isNullOrEmpty()) setAvatar(it.avatarUrl)
            setName(it.userName)
            setDriverName(it.ratingText)
            setCarName(it.carInfo)
            // The call button follows hasPhone on every bind, so a driver without a phone hides it
            // again.
            if (it.hasPhone) showCallButton() else hideCallButton()
            showDriverBlock()
        } ?: hideDriverBlock()
    }

    private fun bindTripDetails(model: RideDetails) {
        // Sets the order title and route list on every bind; the status line shows only for a
        // non-blank status.
        setOrderTitle(model.dateText)
        setRouteAdapter(RouteAdapter(model.routePoints))
        if (model.status.isNullOrBlank().not()) {
            setOrderStatus(model.status)
            showOrderStatus()
        } else {
            hideOrderStatus()
        }
    }

    private fun bindRideInfo(model: RideDetails) {
        // The bottom panel is hidden on every ride-details bind before the ride info is shown.
        hideBottomPanel()
        setRideTitle(model.priceWithCurrency)
        // priceText becomes the content description of the ride title, not visible text.
        setRideDescription(model.priceText)
        setPassengerText(model.paymentText)
        showRideInfo()
        setDistanceAndDuration(model.distanceText, model.durationText)
    }

    override fun showRouteLocations(mapLocations: List<Location>) {
        // post defers the zoom until the map view's message queue runs it, with 50 px padding on
        // each side and a zero-length animation.
        map.view.post { map.zoomToPoints(mapLocations, Padding(50, 50, 50, 50), 0L) }
    }

    override fun showPriceBlock() {
        binding.orderDetailsPriceBlock.visibility = View.VISIBLE
    }

    override fun hideBottomPanel() {
        binding.orderDetailsBottomPanel.visibility = View.GONE
    }

    override fun addLocationMarker(location: Location, drawableRes: Int) {
        // The !! throws if the resource cannot be loaded as a drawable.
        map.addMarker(
            drawableRes.toString(),
            location,
            ContextCompat.getDrawable(requireContext(), drawableRes)!!
        )
    }

    override fun showCallButton() {
        binding.orderDetailsCall.visibility = View.VISIBLE
    }

    override fun hideCallButton() {
        binding.orderDetailsCall.visibility = View.GONE
    }

    override fun hideDriverBlock() {
        binding.orderDetailsDriverBlock.visibility = View.GONE
    }

    override fun hidePriceBlock() {
        binding.orderDetailsPriceBlock.visibility = View.GONE
    }

    override fun setAvatar(avatarUrl: String) {
        ImageLoader.loadImage(binding.orderDetailsAvatar, avatarUrl)
    }

    override fun setName(text: String?) {
        binding.orderDetailsName.text = text
    }

    override fun setDriverName(text: String?) {
        binding.orderDetailsDriverName.text = text
    }

    override fun setCarName(text: String?) {
        binding.orderDetailsCarName.text = text
    }

    override fun setPassengerText(text: String) {
        binding.orderDetailsPassenger.text = text
    }

    override fun setRoutePrice(text: String?) {
        binding.orderDetailsRoutePrice.text = text
    }

    override fun setOrderStatus(text: String?) {
        binding.orderDetailsStatus.text = text
    }

    override fun setDistanceAndDuration(distance: String, duration: String) {
        binding.run {
            // For example, distance "5 km" with an empty duration shows the icon and the distance
            // and hides the duration; both empty also hide the icon.
            val distanceVisible = distance.isNotEmpty()
            val durationVisible = duration.isNotEmpty()
            val iconVisible = distanceVisible || durationVisible

            orderDetailsDistanceIcon.setVisibleOrGone(iconVisible)
            orderDetailsRideDistance.setVisibleOrGone(distanceVisible)
            orderDetailsRideDistance.text = distance

            orderDetailsRideDuration.setVisibleOrGone(durationVisible)
            orderDetailsRideDuration.text = duration
        }
    }

    override fun setRideDescription(description: String?) {
        binding.orderDetailsRideTitle.contentDescription = description
    }

    override fun setRideTitle(text: String?) {
        binding.orderDetailsRideTitle.text = text
    }

    override fun setOrderTitle(text: String?) {
        binding.orderDetailsOrderTitle.text = text
    }

    override fun setReceiptVisible(url: String?) {
        // The button is visible only for a non-blank argument; observeViewState passes the order's
        // vehicleInfo.vehicle here.
        binding.orderDetailsButtonReceipt.setVisibleOrGone(url.isNullOrBlank().not())
    }

    override fun setRouteAdapter(routeAdapter: RouteAdapter) {
        // Route points go into recentList, while setOrderAdapter puts prices into addressList.
        binding.recentList.adapter = routeAdapter
    }

    override fun setOrderAdapter(orderAdapter: PriceAdapter) {
        binding.addressList.adapter = orderAdapter
    }

    override fun showRouteLabel() {
        binding.orderDetailsRoutePrice.visibility = View.VISIBLE
    }

    override fun hideRouteLabel() {
        binding.orderDetailsRoutePrice.visibility = View.GONE
    }

    override fun showOrderStatus() {
        binding.orderDetailsStatus.visibility = View.VISIBLE
    }

    override fun showDriverBlock() {
        binding.orderDetailsDriverBlock.visibility = View.VISIBLE
    }

    override fun showRideInfo() {
        binding.orderDetailsRideTitle.visibility = View.VISIBLE
        binding.orderDetailsPassenger.visibility = View.VISIBLE
    }

    override fun hideOrderStatus() {
        binding.orderDetailsStatus.visibility = View.GONE
    }

    private fun showError(duration: Int?, errorResId: Int?) =
        view?.showErrorSnackbar(duration, errorResId) {
            showSnackbarAction(UiKitR.string.retry) {
                viewModel.onRetryReceiptClick()
            }
        }

    override fun moveCamera(data: Location, zoom: Float) {
        // Moves the camera to the point at the given zoom; RouteCommand calls this with zoom 16
        // when the route has exactly one point.
        map.moveCameraTo(data, zoom)
    }

}
