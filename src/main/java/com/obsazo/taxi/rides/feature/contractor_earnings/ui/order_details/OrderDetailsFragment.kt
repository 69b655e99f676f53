/*
 * Shows one order's details, fed by the Args that newInstance stores under the "ARGS" key.
 * onAttach injects the dependencies, and the view model is then built from the injected factory
 * with those Args. Each observed state goes through handleState, which switches between loader,
 * error and content; on success bindState fills in texts, lists and the route. When there are
 * route points, a child MapFragment is added, and once its map is ready the markers, camera and
 * path line are drawn; that subscription is held in routeDisposable and disposed in onDestroyView.
 */
package com.obsazo.taxi.rides.feature.contractor_earnings.ui.order_details

import app.analytics.events.AnalyticsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.constraintlayout.widget.ConstraintProperties
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import colors.ColorRes
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.viewModels
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.map.ui.MapFragment
import com.obsazo.taxi.rides.feature.contractor_earnings.R
import com.obsazo.taxi.rides.feature.contractor_earnings.databinding.EarningsFragmentDetailsBinding
import com.obsazo.taxi.rides.feature.order_payment_details.DetailsAdapterItemInfo
import details.DetailsAdapter
import details.RouteDetailsDecoration
import device.AppDeviceInfo
import di.DaggerOrderDetailsComponent
import extensions.clickThrottleFirst
import app.common.dpToPx
import app.common.setVisibleOrGone as setVisible
import javax.inject.Inject
import app.ui.support.Padding as MapPadding
import app.map3.Polyline
import com.obsazo.taxi.rides.core.map.delegate.MapDelegate
import screenstate.ScreenState

class OrderDetailsFragment : BaseFragment() {

    override val layoutRes: Int = R.layout.earnings_fragment_details

    /**
     * The factory is read from this provider only when the view model is first built, so injection
     * in onAttach must have run before then.
     */
    @Inject
    lateinit var viewModelProvider: javax.inject.Provider<OrderDetailsViewModel.Factory>

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var appDeviceInfo: AppDeviceInfo

    private val binding: EarningsFragmentDetailsBinding by ViewBindingDelegate(this, EarningsFragmentDetailsBinding::class)

    /**
     * Reads the same "ARGS" key that newInstance writes: a missing value throws
     * IllegalArgumentException and a value of another type throws ClassCastException;
     * requireArguments itself throws when the fragment has no arguments bundle at all.
     */
    private val args: Args by lazy {
        val value = requireArguments().get("ARGS")
            ?: throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"ARGS\"")
        value as? Args
            ?: throw ClassCastException("Can't cast an argument with the key \"ARGS\" to ${Args::class.java}")
    }

    private val viewModel: OrderDetailsViewModel by viewModels {
        (viewModelProvider.get() as OrderDetailsViewModel.Factory).create(args)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are set before any later
        // lifecycle step reads them.
        DaggerOrderDetailsComponent.factory()
            .create(coreProvider)
            .inject(this)

        super.onAttach(context)
    }

    /**
     * Starts from io.reactivex.rxjava3.disposables.Disposable.empty() so onDestroyView can always call dispose, even when setupRoute
     * returned early and no map subscription was made.
     */
    private var routeDisposable: io.reactivex.rxjava3.disposables.Disposable = io.reactivex.rxjava3.disposables.Disposable.empty()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner ties the updates to the view's lifetime; null states
        // are skipped.
        viewModel.viewState.observe(viewLifecycleOwner) {
            it?.let(::handleState)
        }

        binding.detailsToolbar.title = args.title
        binding.detailsToolbar.setNavigationOnClickListener { onBackPressed() }

        binding.detailsIncludeError.errorButtonRetry.clickThrottleFirst {
            viewModel.retry()
        }
    }

    private fun handleState(state: OrderDetailsUiState) {
        // Success, Loading and Error each show exactly one of content, loader and error view;
        // EmptySuccess throws IllegalStateException through error(), and a null screenState leaves
        // the views as they are.
        when (val screenState = state.screenState) {
            is ScreenState.Success -> {
                binding.detailsContainerContent.setVisible(true)
                binding.detailsProgressbarLoader.setVisible(false)
                binding.detailsIncludeError.root.setVisible(false)
                bindState(binding, screenState.data)
            }

            is ScreenState.Loading -> {
                binding.detailsProgressbarLoader.setVisible(true)
                binding.detailsContainerContent.setVisible(false)
                binding.detailsIncludeError.root.setVisible(false)
            }

            is ScreenState.Error -> {
                binding.detailsIncludeError.root.setVisible(true)
                binding.detailsContainerContent.setVisible(false)
                binding.detailsProgressbarLoader.setVisible(false)
            }

            is ScreenState.EmptySuccess -> error("EmptySuccess не поддерживается")
            null -> Unit
        }
    }

    private fun bindState(binding: EarningsFragmentDetailsBinding, state: OrderDetailsViewState) {
        binding.detailsTextviewWarning.text = state.orderExtraStatusText
        // The warning is hidden for null, empty or blank text such as "  ", even though that text
        // is still assigned.
        binding.detailsTextviewWarning.setVisible(!state.orderExtraStatusText.isNullOrBlank())

        binding.detailsTextviewEarningsTitle.setVisible(state.orderTitleText.isNotBlank())
        binding.detailsTextviewEarningsTitle.text = state.orderTitleText

        binding.detailsTextviewEarnings.text = state.netPriceWithCurrency
        binding.detailsTextviewEarnings.setVisible(!state.netPriceWithCurrency.isNullOrBlank())

        // This check reads the visibility set just above, so it must stay after those lines; it
        // acts only when the title is hidden and the warning shows.
        when {
            binding.detailsTextviewEarningsTitle.isGone && binding.detailsTextviewWarning.isVisible -> {
                ConstraintProperties(binding.detailsTextviewEarnings).apply {
                    b(3, 0)
                    a()
                }
            }
        }

        // Every Success state builds new adapters and layout managers from the fresh lists.
        binding.detailsRecyclerviewSectionInfo.adapter = DetailsAdapter(state.sectionInfo)
        binding.detailsRecyclerviewSectionInfo.layoutManager =
            LinearLayoutManager(binding.detailsRecyclerviewSectionInfo.context)

        setupRoute(binding, state.routePoints, state.pathPoints)

        binding.detailsRecyclerviewRideDetails.adapter = DetailsAdapter(state.rideDetails)
        binding.detailsRecyclerviewRideDetails.layoutManager =
            LinearLayoutManager(binding.detailsRecyclerviewRideDetails.context)
        // The click listener is set again on each bind, throttled like the retry button.
        binding.detailsContainerSupportButton.clickThrottleFirst {
            openSupport()
        }
    }

    private fun openSupport() {
        // The link is the app's deep-link scheme followed by "://open/any/support".
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("${appDeviceInfo.deepLinkScheme()}://open/any/support"))
        // runCatching swallows any failure to start the activity, such as no app handling the
        // link, and the analytics event below is sent either way.
        runCatching {
            startActivity(intent)
        }
        analyticsManager.onSupportClick()
    }

    private fun setupRoute(
        binding: EarningsFragmentDetailsBinding,
        routePoints: List<DetailsAdapterItemInfo.RoutePoint>,
        pathPoints: List<Pair<Double, Double>>,
    ) {
        // With no route points, both the route list and the map card are hidden, and
        // routeDisposable keeps its previous value.
        if (routePoints.isEmpty()) {
            binding.detailsRecyclerviewRouteDetails.setVisible(false)
            binding.detailsCardviewMap.setVisible(false)
            return
        }
        // A new MapFragment is made on each call that has route points, and the container id comes
        // from the current binding.
        MapFragment.newInstance()
            .apply {
                this@OrderDetailsFragment.childFragmentManager
                    .q()
                    .p(binding.detailsContainerMap.id, this)
                    .h()
                // The lambda given to the last call draws the route from the lists captured in
                // this call; the returned Disposable is kept so onDestroyView can dispose it.
                routeDisposable = onMapReady().u1(io.reactivex.rxjava3.schedulers.Schedulers.c())
                    .P0(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .p1 { mapKit ->
                        drawRoutePoints(mapKit, routePoints, pathPoints)
                    }
            }
        binding.detailsRecyclerviewRouteDetails.adapter = DetailsAdapter(routePoints)
        binding.detailsRecyclerviewRouteDetails.k(RouteDetailsDecoration())
    }

    override fun onBackPressed(): Boolean {
        // Back navigation is always reported as handled.
        parentFragmentManager.f1()
        return true
    }

    override fun onDestroyView() {
        // Disposing before super.onDestroyView stops the map callback from touching views after
        // they are gone.
        routeDisposable.dispose()
        super.onDestroyView()
    }

    private fun drawRoutePoints(
        mapKit: MapDelegate,
        routePoints: List<DetailsAdapterItemInfo.RoutePoint>,
        pathPoints: List<Pair<Double, Double>>,
    ) {
        // A point gets no marker if its icon drawable can't be loaded or it has no location; the
        // icon is loaded before the location is checked.
        routePoints.forEach { routeLabel ->
            val mapIcon = ContextCompat.getDrawable(requireContext(), routeLabel.iconRes) ?: return@forEach
            mapKit.addMarker(
                point = routeLabel.title,
                location = routeLabel.location ?: return@forEach,
                iconDrawable = mapIcon
            )
        }

        // The camera fits only the points that have a location: with three route points where one
        // has none, it frames the other two.
        val pointsToMarkMap = routePoints.mapNotNull { it.location }

        // The same 30 dp, in pixels, pads all four sides.
        val padding = dpToPx(30)
        mapKit.moveCameraToLocations(
            locations = pointsToMarkMap,
            padding = MapPadding(
                top = padding,
                bottom = padding,
                right = padding,
                left = padding,
            )
        )

        // The line follows the path locations and is drawn only when there are any.
        if (pathPoints.isNotEmpty()) {
            // toMutableList gives the polyline its own copy of the path list.
            val polyline = Polyline(
                color = ColorRes.routeLine,
                points = pathPoints.toMutableList()
            )
            mapKit.addPolyline(polyline = polyline)
        }
    }

    /**
     * Parcelable arguments: writeToParcel and createFromParcel must use the same order of title,
     * orderId and mode.
     */
    class Args(
        val title: String,
        val orderId: String,
        val mode: Mode,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(title)
                writeString(orderId)
                // The mode is stored by its name, so renaming an enum constant breaks restoring an
                // Args saved under the old name.
                writeString(mode.name)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Args> = object : Parcelable.Creator<Args> {
                // A null string throws NullPointerException through !!, and an unknown mode name
                // makes valueOf throw IllegalArgumentException.
                override fun createFromParcel(parcel: Parcel) =
                    Args(
                        title = parcel.readString()!!,
                        orderId = parcel.readString()!!,
                        mode = Mode.valueOf(parcel.readString()!!),
                    )

                override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * In this fragment the mode is only carried inside Args to the view model factory.
     */
    enum class Mode {
        MONOLITH,
        NEW_ORDER
    }

    companion object {

        fun newInstance(
            title: String,
            orderId: String,
            mode: Mode,
        ) = OrderDetailsFragment()
            .apply {
                // The key must match the one the args property reads.
                arguments = bundleOf("ARGS" to Args(title, orderId, mode))
            }
    }
}
