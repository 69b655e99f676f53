/*
 * Drives a driver's city orders feed: an orders list, a map with order markers, a web banner, a
 * manual-location header, tooltips, snackbars and dialogs. Two sources feed it: a presenter that
 * calls back through the LorvoVioOrdersView overrides here, and a view model whose state slices
 * and one-off commands are collected on the view lifecycle. The call order matters. onInitialize
 * injects the lateinit fields, onCreateView inflates the binding, and onViewCreated finds views,
 * registers result listeners and starts collecting. onActivityCreated wires the list only if the
 * list stub was already inflated. onDestroyView drops every view reference, because the instance
 * is retained.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import banner.BannerViewState
import app.command.LorvoVioPageView
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.base.BaseListener
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData
import com.obsazo.taxi.rides.core.map.ui.MapFragment
import ui.overlay.OverlayRegistry as OverlayManager
import com.obsazo.taxi.rides.core.ui.VerticalLayoutManager
import com.obsazo.taxi.rides.core.ui.badge.BadgeView
import com.obsazo.taxi.rides.core.ui.button.FloatingButton
import com.obsazo.taxi.rides.core.ui.swipy_refresh.SwipyRefreshLayout
import com.obsazo.taxi.rides.customViews.dialogs.BlackListDialog
import com.obsazo.taxi.rides.customViews.swiper.SwipeMenuRecyclerView
import com.obsazo.taxi.rides.ui.common.fragments.AbstractionFragment
import com.obsazo.taxi.rides.ui.driver.common.DriverNavigatorSuggestDialog
import com.obsazo.taxi.rides.ui.driver.main.city.orders.adapter.LorvoVioOrdersAdapter
import com.obsazo.taxi.rides.ui.driver.main.city.orders.adapter.OrdersAdapter
import com.obsazo.taxi.rides.ui.driver.main.city.orders.adapter.SwipeOrdersAdapter
import com.obsazo.taxi.rides.ui.driver.main.city.orders.dialogs.LorvoVioOnTheWayDialog
import com.obsazo.taxi.rides.ui.driver.main.city.orders.dialogs.tenders.DriverCancelTenderDialog
import com.obsazo.taxi.rides.ui.driver.main.city.orders.dialogs.tenders.DriverTendersDialog
import com.obsazo.taxi.rides.ui.driver.newfreeorder.DriverNewFreeOrderDialog
import com.obsazo.taxi.rides.ui.driver.reviewClient.ReviewClientDialog
import com.github.terrakok.cicerone.Router
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import order.DriverOrderConfirm
import app.ui.binding8.RideScreenBinding as ConstraintBinding
import app.address.model.Address
import app.common.LogLevel as SnackbarStyle
import app.common.applyStyle
import app.common.intOrZero
import app.common.collectViewCommands as observeCommands
import app.common.orDefaultIfEmpty
import app.common.setActivityResultListener
import app.common.setChildFragmentResultListener
import app.common.setDebouncedClickListener
import app.common.setImageTintRes
import app.common.setSnackbarIcon
import app.common.setTextColorRes
import app.common.setVisibleOrGone
import app.common.showDialog
import app.common.createSnackbarWithText as showSnackbar
import feedback.showSnackbar
import features.FeatureToggler
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.places.LocationItem
import app.location2.ButtonManualLocationViewState
import app.map.MapController
import app.monitoring.callbacks.LogStateListener
import app.cytevio.NavigatorSuggestDialogParams
import navigation.model.NavigatorSettingsParams as OrderParams
import app.error.PhotoCheckBannerListener
import preferences.DriverPreferences
import app.driver.rating.RatingListener
import app.driver.rating.RatingListenerSetter
import screens.LorvoVioOrdersOptionsSortScreen as FeedScreen
import screens.DriverManualLocationScreen as ManualLocationScreen
import screens.NavigatorSettingsScreen as OrderParamsScreen
import ui.snackbar.CustomSnackbar
import app.resources.applyTextAppearance
import tenders.TendersViewState
import theme2.ObsazoTheme
import app.ui.events.Tooltip
import app.tooltip2.fromBuilder as toOverlay
import ui.avatar.BannerWebViewClient
import ui.avatar.DividerItemDecoration as OrdersItemDecoration
import com.obsazo.taxi.rides.ui.driver.main.city.orders.MoveCameraCommand as ShowCenterCameraCommand
import com.obsazo.taxi.rides.ui.driver.main.city.orders.ShowOrderDetails as ShowNewFreeOrder
import com.obsazo.taxi.rides.ui.driver.main.city.orders.ShowToastAction as ShowMessage
import com.obsazo.taxi.rides.ui.driver.main.city.orders.ShowAddressMessageAction as ShowTopBanner
import com.obsazo.taxi.rides.ui.driver.main.city.orders.OpenAcceptedOrderAction as ReviewClientCreateFragment
import com.obsazo.taxi.rides.ui.driver.main.city.orders.CloseRatingAction as DismissReviewClientDialog
import com.obsazo.taxi.rides.ui.driver.main.city.orders.OrderChangeType as MarkerAction
import com.obsazo.taxi.rides.ui.driver.main.city.orders.OrderMapViewState as OrderMarkerItem
import com.obsazo.taxi.rides.ui.driver.main.city.orders.ShowProgressAction as ShowProgress
import com.obsazo.taxi.rides.ui.driver.main.city.orders.ShowFeedFiltersTooltipAction as ShowFiltersTooltip
import com.obsazo.taxi.rides.ui.driver.main.city.orders.ShowManualLocationTooltipAction as ShowManualLocationTooltip
import com.obsazo.taxi.rides.ui.driver.main.city.orders.ShowBlackListDialogAction as BlackListDialogVisible
import com.obsazo.taxi.rides.ui.driver.main.city.orders.ShowNavigatorSettingsAction as OpenOrderParams
import com.obsazo.taxi.rides.ui.driver.main.city.orders.ShowPhotoCheckBanner as ShowTitle

class LorvoVioOrdersFragment :
    AbstractionFragment(),
    LorvoVioOrdersView,
    LogStateListener,
    View.OnClickListener,
    RatingListener,
    BlackListDialog.BlackListClientListener,
    LorvoVioOnTheWayDialog.Listener,
    BaseListener,
    PhotoCheckBannerListener,
    DriverOrdersItemListener,
    OrdersListener {

    /**
     * This and the following lateinit fields are filled by featureComponent.injectFragment in
     * onInitialize. Nothing in this class assigns them otherwise.
     */
    lateinit var app: MainApplication

    lateinit var appConfiguration: AppConfiguration

    lateinit var presenter: LorvoVioOrdersPresenterContract

    lateinit var citySectorData: DriverAppCitySectorData

    lateinit var router: Router

    lateinit var gson: Gson

    lateinit var featureToggler: FeatureToggler

    /**
     * Lookup table keyed by class. overlayManager reads its OverlayManager entry with getValue,
     * which throws NoSuchElementException if the key is absent.
     */
    lateinit var dependenciesMap: Map<Class<*>, javax.inject.Provider<*>>

    /**
     * Used only inside the factory of the viewModel delegate, which casts whatever it returns to
     * the requested type.
     */
    lateinit var viewModelProvider: javax.inject.Provider<LorvoVioOrdersViewModel>

    /**
     * Factory whose create(flag) result is passed to both adapter types. The flag is
     * feedFilterCount < 2.
     */
    lateinit var adapterHelper: LorvoVioOrdersAdapterHelper.LorvoVioOrdersAdapterHelperFactory

    /**
     * View references are nullable and cleared in onDestroyView. The fragment sets retainInstance,
     * so the instance outlives its views and must not keep them. Some are set only after the list
     * or tutorial stub is inflated.
     */
    private var swipeRefreshLayout: SwipyRefreshLayout? = null
    private var ordersRecycler: SwipeMenuRecyclerView? = null
    private var layoutManager: VerticalLayoutManager? = null
    private var ordersAdapter: LorvoVioOrdersAdapter? = null
    private var statusText: TextView? = null
    private var loadingProgress: ProgressBar? = null
    private var scrollToTopView: View? = null
    private var subtitleText: TextView? = null
    private var titleText: TextView? = null
    /**
     * Parent fragment, if it is a LorvoVioPageView. It supplies the DI component, the "is this
     * page at position 0" check and the notification state.
     */
    private var cityPageView: LorvoVioPageView? = null
    private var navigateButton: FloatingButton? = null
    private var addressContainer: ViewGroup? = null

    private var addressText: TextView? = null
    private var listStub: ViewStub? = null
    private var multibidButton: FloatingButton? = null
    private var badgeView: BadgeView? = null
    private var filtersButton: FloatingButton? = null
    private var filtersAnchor: View? = null
    private var composeView: ComposeView? = null
    /**
     * Pixels per dp from the system display metrics, set in onCreate. For example, 16 * density
     * with density 2.0 gives 32 px.
     */
    private var density = 0f
    private var featureComponent: LorvoVioOrdersComponent? = null
    /**
     * Persisted count of feed panel openings. onPanelOpened raises it until it reaches 2, and
     * adapter creation only checks whether it is below 2.
     */
    private var feedFilterCount = 0

    private var bannerWebView: WebView? = null

    /**
     * Scoped to this fragment's ViewModelStore, so the injected provider is consulted only when no
     * instance exists yet. The delegate uses LazyThreadSafetyMode.NONE, which assumes access from
     * the main thread only.
     */
    private val viewModel: LorvoVioOrdersViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelProvider.get() as T
        })[LorvoVioOrdersViewModel::class.java]
    }
    /**
     * Map controller handed over by the tutorial MapFragment through bindMapDelegate. It stays
     * null when the list layout is shown instead.
     */
    private var mapDelegate: MapController? = null

    /**
     * Resolved lazily from dependenciesMap, so the map must be injected before the first tooltip
     * or clear call.
     */
    private val overlayManager: OverlayManager by lazy {
        dependenciesMap.getValue(OverlayManager::class.java).get() as OverlayManager
    }

    /**
     * Non-null accessor that throws NullPointerException outside the onCreateView to onDestroyView
     * window.
     */
    private val binding get() = _binding!!
    private var _binding: ConstraintBinding? = null
    /**
     * Registered at construction, as the Activity Result API requires registration before the
     * fragment is created. On RESULT_OK with data, the "order" extra holds JSON that Gson parses
     * into OrdersData for the presenter.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                if (intent != null) {
                    val data = gson.fromJson(
                        intent.getStringExtra("order"),
                        OrdersData::class.java
                    )
                    presenter.onOrderUpdated(data)
                }
            }
        }

    /**
     * The title shows only for a non-null, non-empty text. Both null and "" leave it GONE.
     */
    private fun showTitle(text: String?) {
        titleText?.text = if (text != null) text.orDefaultIfEmpty("") else null
        titleText?.visibility = if (text != null && text.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Runs only from GONE, so repeated calls do not restart the animation. The view slides down
     * from 16 dp above its place, e.g. 48 px with density 3, while the fade-in starts together
     * with the slide.
     */
    private fun showScrollToTop() {
        if (scrollToTopView != null && scrollToTopView!!.visibility == View.GONE) {
            val animation = TranslateAnimation(
                0f,
                0f,
                -16 * density,
                0f
            )
            animation.duration = app.resources.getInteger(
                android.R.integer.config_mediumAnimTime
            ).toLong()
            animation.fillAfter = false
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    fadeInScrollToTop()
                }

                override fun onAnimationEnd(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
            })
            scrollToTopView?.startAnimation(animation)
        }
    }

    /**
     * Mirror of showScrollToTop that runs only while the view is VISIBLE. It slides up 16 dp while
     * fading out, and the view becomes GONE only when the fade ends.
     */
    private fun hideScrollToTop() {
        if (scrollToTopView != null && scrollToTopView!!.visibility == View.VISIBLE) {
            val animation = TranslateAnimation(
                0f,
                0f,
                0f,
                -16 * density
            )
            animation.duration = app.resources.getInteger(
                android.R.integer.config_mediumAnimTime
            ).toLong()
            animation.fillAfter = false
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    fadeOutScrollToTop()
                }

                override fun onAnimationEnd(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
            })
            scrollToTopView?.startAnimation(animation)
        }
    }

    /**
     * Alpha is set to 0 before VISIBLE so the button never flashes at full opacity.
     * setListener(null) removes the GONE-on-end listener that fadeOutScrollToTop leaves on the
     * shared ViewPropertyAnimator; without it, the fade-in's end would hide the view again.
     */
    private fun fadeInScrollToTop() {
        scrollToTopView?.alpha = 0f
        scrollToTopView?.visibility = View.VISIBLE
        scrollToTopView?.animate()
            ?.alpha(1f)
            ?.setDuration(app.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
            ?.setListener(null)
    }

    /**
     * Visibility switches to GONE only in the end callback, so the view stays clickable until the
     * fade completes.
     */
    private fun fadeOutScrollToTop() {
        scrollToTopView?.alpha = 1f
        scrollToTopView?.animate()
            ?.alpha(0f)
            ?.setDuration(app.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
            ?.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    scrollToTopView?.visibility = View.GONE
                }
            })
    }

    /**
     * The tag lookup keeps a second command from stacking a duplicate blacklist dialog.
     */
    private fun showBlackListDialog(clientId: Long) {
        if (childFragmentManager.findFragmentByTag("blackListDialog") == null) {
            BlackListDialog.newInstance(clientId, false).show(childFragmentManager, "blackListDialog")
        }
    }

    /**
     * dismissAllowingStateLoss lets this run after the state has been saved without throwing.
     */
    private fun dismissBlackListDialog() {
        val fragment = childFragmentManager.findFragmentByTag("blackListDialog")
        if (fragment is DialogFragment) {
            fragment.dismissAllowingStateLoss()
        }
    }

    /**
     * Receives the controller once the tutorial map is ready. It sets zoom limits, reports the
     * camera center to the view model on every camera idle and turns on the my-location layer. It
     * then mirrors the order list onto markers, in the view lifecycle scope.
     */
    internal fun bindMapDelegate(delegate: MapController?) {
        mapDelegate = delegate
        delegate?.setZoomLimits(
            true,
            2131231488,
            2131231487
        )
        mapDelegate?.setOnCameraIdleListener {
            viewModel.onLocationUpdated(mapDelegate?.getCameraCenter())
        }
        mapDelegate?.setMyLocationEnabled(true)

        // distinctUntilChanged skips state emissions whose orderList equals the previous one, so
        // markers are not reprocessed on unrelated state changes.
        val orderList = viewModel.state
            .map { it.orderList }
            .distinctUntilChanged()

        viewLifecycleOwner.lifecycleScope.launch {
            // Each item carries the change to apply to its marker, keyed by item.id. For example,
            // with 3 items where 2 are NOTHING, 3 != 2, so one refresh follows the loop.
            orderList.collect { orders ->
                orders.forEach { item ->
                    when (item.action) {
                        MarkerAction.NOTHING -> Unit
                        MarkerAction.CREATE -> addOrderMarker(item)
                        // CHANGE re-renders the icon bitmap in place. It is skipped if the marker
                        // is missing or the fragment has no context.
                        MarkerAction.CHANGE -> {
                            mapDelegate?.getMarker(item.id)?.let { marker ->
                                context?.let { context ->
                                    context.createMarkerBitmap(item)?.let { bitmap ->
                                        marker.setIcon(bitmap)
                                    }
                                }
                            }
                        }
                        MarkerAction.REMOVE -> {
                            mapDelegate?.removeMarker(item.id)
                        }
                    }
                }
                // markers are refreshed only when at least one item changed
                if (orders.size != orders.count { it.action == MarkerAction.NOTHING }) {
                    mapDelegate?.refreshMarkers()
                }
            }
        }

        // Asks for the current location only after the camera-idle listener and the marker
        // collector are in place.
        viewModel.onCurrentLocationRequested()
    }

    /**
     * Three separate collectors, each mapped to one state slice with distinctUntilChanged. A
     * banner, tenders or manual-location render runs only when its own slice changes. All three
     * are cancelled with the view lifecycle.
     */
    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state
                .map { it.bannerData }
                .distinctUntilChanged()
                .collect { renderBanner(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state
                .map { it.tendersState }
                .distinctUntilChanged()
                .collect { renderTenders(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state
                .map { it.manualLocationData }
                .distinctUntilChanged()
                .collect { renderManualLocation(it) }
        }
    }

    /**
     * A disabled state hides both the header row and the floating button. Otherwise exactly one of
     * them is shown: the header when isActive is true, the button when it is false.
     */
    internal fun renderManualLocation(state: ButtonManualLocationViewState) {
        val binding = binding
        if (!state.isEnable) {
            binding.firstItem.root.visibility = View.GONE
            binding.fabTwo.visibility = View.GONE
            return
        }
        if (state.isActive) {
            showManualLocationDetails(state)
        } else {
            showManualLocationButton(state)
        }
    }

    /**
     * Both the header row and fabTwo open the manual location screen. The header's icon instead
     * deletes the saved manual address.
     */
    private fun setupFeedHeader() {
        val firstItem = binding.firstItem
        firstItem.root.setBackgroundResource(2131230872)
        firstItem.root.setOnClickListener { openNewOrderFlow() }

        firstItem.icon.setImageTintRes(2131100849)
        firstItem.titleText.run {
            text = getString(2131952424)
            applyTextAppearance(2132017806)
        }
        firstItem.subtitleText.run {
            applyTextAppearance(2132017807)
        }
        firstItem.icon.setOnClickListener { viewModel.deleteManualAddress() }
        binding.fabTwo.setOnClickListener {
            openNewOrderFlow()
        }
    }

    /**
     * Returns early when a marker with this id already exists, so a repeated CREATE does not add a
     * duplicate. A new marker starts visible only if its pickup point is inside the visible map
     * area. Tapping it calls viewModel.onOrderSelected.
     */
    private fun addOrderMarker(order: OrderMarkerItem) {
        if (mapDelegate?.getMarker(order.id) != null) {
            return
        }
        val context = context ?: return
        val drawable = context.createMarkerBitmap(order) ?: return
        mapDelegate?.addCustomMarker(order.id, order.fromLocation, drawable, viewModel::onOrderSelected)?.apply {
            setVisible(mapDelegate?.isLocationVisible(order.fromLocation) ?: false)
        }
    }

    /**
     * Renders a marker layout to a bitmap, with the arrow rotated by the order angle and the price
     * and distance texts filled in. Both measure specs are (0, 0), which is UNSPECIFIED, so the
     * view takes its natural size. It is laid out at that size and drawn onto an ARGB_8888 bitmap
     * of the same dimensions.
     */
    private fun Context.createMarkerBitmap(order: OrderMarkerItem): BitmapDrawable? {
        val view = LayoutInflater.from(this).inflate(2131558437, null)
        view.findViewById<ImageView>(2131363081).rotation = order.angle
        view.findViewById<TextView>(2131363988).text = order.price
        view.findViewById<TextView>(2131363970).text = order.distance
        view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return BitmapDrawable(resources, bitmap)
    }

    /**
     * With an adapter holding 0 items, the status text and progress bar show, and showHint hides
     * the scroll-to-top button. With any items, or no adapter yet, both are hidden.
     */
    override fun updateEmptyState() {
        if (ordersAdapter != null && ordersAdapter!!.itemCount == 0) {
            statusText?.visibility = View.VISIBLE
            loadingProgress?.visibility = View.VISIBLE
            showHint()
        } else {
            statusText?.visibility = View.GONE
            loadingProgress?.visibility = View.GONE
        }
    }

    /**
     * An empty url is the signal to hide the banner. Any other url reloads it through showBanner.
     */
    private fun renderBanner(viewState: BannerViewState) {
        if (viewState.url.isNotEmpty()) {
            showBanner(viewState)
        } else {
            bannerWebView?.visibility = View.GONE
        }
    }

    private fun renderTenders(viewState: TendersViewState) {
        showBadge(
            viewState.isNeedToShowTutor,
            viewState.bidsCount
        )
    }

    /**
     * The height comes from banner.size in dp, e.g. size 50 at density 2.5 gives 125 px. All
     * cookies are removed before every load. The client reports a view through trackBannerView.
     */
    private fun showBanner(banner: BannerViewState) {
        val params = bannerWebView?.layoutParams as LinearLayout.LayoutParams
        params.height = (density * banner.size).toInt()
        bannerWebView?.layoutParams = params
        bannerWebView?.visibility = View.VISIBLE
        bannerWebView?.settings?.javaScriptEnabled = true

        bannerWebView?.webViewClient = BannerWebViewClient(banner.size) {
            viewModel.trackBannerView(banner)
        }
        CookieSyncManager.createInstance(app)
        CookieManager.getInstance().removeAllCookie()
        bannerWebView?.loadUrl(banner.url)

        // Every ACTION_UP counts as a banner click. Returning false leaves the touch to the
        // WebView, so links still work.
        bannerWebView?.setOnTouchListener { _, motionEvent ->
            if (motionEvent != null && motionEvent.action == MotionEvent.ACTION_UP) {
                viewModel.trackBannerClick(banner)
            }
            false
        }
    }

    /**
     * Registers the tooltip under the key "FEED_FILTERS_TOOLTIP" and returns silently when the
     * anchor view is not bound.
     */
    private fun showFiltersTooltip() {
        val anchor = filtersAnchor ?: return
        val overlay = Tooltip.builder(anchor)
            .setTitle(2131952477)
            .setText(2131952476)
            .setOnClickListener {
                viewModel.onFiltersTooltipClick()
            }
            .toOverlay()
        overlayManager.register("FEED_FILTERS_TOOLTIP", overlay)
    }

    /**
     * Dispatches one-off view model commands; collection starts in onViewCreated. ShowProgress
     * with show true puts up the host activity loader through clearOrders, and false removes it
     * through refreshOrders.
     */
    internal fun render(state: ViewCommand) {
        when (state) {
            is ShowProgress -> if (state.show) {
                clearOrders()
            } else {
                refreshOrders()
            }
            is ShowMessage -> showMessage(state.message)
            is ShowFiltersTooltip -> showFiltersTooltip()
            is ShowCenterCameraCommand -> {
                if (state.isAnimated) {
                    mapDelegate?.animateCamera(state.cameraPosition, 300L)
                } else {
                    mapDelegate?.moveCameraTo(state.cameraPosition, state.zoom)
                }
            }
            is ShowNewFreeOrder -> {
                // dismissExisting replaces any open new free order dialog. The "source" argument
                // is always "map" here.
                hostActivity?.supportFragmentManager?.showDialog(
                    DriverNewFreeOrderDialog.tag(),
                    dismissExisting = true,
                    dialogFactory = {
                        DriverNewFreeOrderDialog().apply {
                            arguments = bundleOf(
                                "source" to "map",
                                "order" to state.order
                            )
                        }
                    },
                )
            }
            is ShowMultibidTooltip -> showMultibidTooltip()
            is ScrollToTop -> {
                // The scroll runs 100 ms later on mainHandler, while the presenter refresh starts
                // at once.
                mainHandler.postDelayed({
                    ordersRecycler?.scrollToPosition(0)
                }, 100L)
                presenter.updateOrders()
            }
            is ShowTitle -> showTitle(state.title)
            is BlackListDialogVisible -> showBlackListDialog(state.clientId)
            is DismissBlackListDialog -> dismissBlackListDialog()
            is ReviewClientCreateFragment -> showReviewClientDialog(
                state.orderId,
                state.passengerId,
            )
            is DismissReviewClientDialog -> dismissReviewClientDialog()
            is OpenPopup -> showNavigatorSuggest()
            is OpenOrderParams -> navigateToOrderParams(state.params)
            is ShowTopBanner -> showTopBanner(state.message)
            is ShowManualLocationTooltip -> showManualLocationTooltip()
        }
    }

    /**
     * Each listener reads its bundle with safe casts, so a missing or wrong-typed value is ignored
     * rather than crashing. The cancel tender flow chains two of them. KEY_CANCEL_TENDER_DIALOG
     * opens DriverCancelTenderDialog, and that dialog's result, keyed by its tag, carries the
     * order id to remove under ARG_NEGATIVE_BUTTON.
     */
    private fun registerFragmentResultListeners() {
        setActivityResultListener("RESULT_EXPIRED_BID_SNACKBAR") {
            showExpiredBidSnackbar()
        }
        setActivityResultListener("RESULT_NAVIGATOR_SUGGEST_POSITIVE") {
            viewModel.enableNavigatorFeature()
        }
        setActivityResultListener("RESULT_NAVIGATOR_SUGGEST_LATER") {
            viewModel.checkNavigatorInstalled()
        }
        setActivityResultListener("RESULT_NAVIGATOR_SUGGEST_CANCEL") {
            viewModel.markNavigatorIgnored()
        }
        setActivityResultListener("KEY_UPDATE_ORDERS") {
            presenter.updateOrders()
        }
        setActivityResultListener("BID_SENT_SNACKBAR") {
            // The snackbar is shown only if the activity has a content_frame view.
            val contentView: View? = requireActivity().findViewById(R.id.content_frame)
            if (contentView != null) {
                contentView.showSnackbar(getString(2131952639), -1) {
                    setBackgroundTint(ContextCompat.getColor(requireContext(), 2131100849))
                    setSnackbarIcon(2131231258, 2131099884)
                    setTextColorRes(2131099867)
                }
            }
        }
        setActivityResultListener("KEY_CANCEL_TENDER_DIALOG") { data ->
            val orderId = data.get("ARG_ORDER_ID") as? Long
            // A missing client name becomes an empty string. A missing order id means no dialog is
            // opened.
            val client = data.get("ARG_CLIENT") as? String ?: ""
            if (orderId != null) {
                DriverCancelTenderDialog.create(orderId, client)
                    .show(childFragmentManager, "DriverCancelTenderDialog")
            }
        }
        setChildFragmentResultListener("DriverCancelTenderDialog") { data ->
            val orderId = data.get("ARG_NEGATIVE_BUTTON") as? Long
            if (orderId != null) {
                presenter.onOrderRemoved(orderId)
            }
        }
        setChildFragmentResultListener("ARG_VIEW_CREATED") {
            presenter.onRefreshRequested()
        }
        setChildFragmentResultListener("ARG_POSITIVE_BUTTON") {
            presenter.onSwipeTutorialFinished()
        }
        setChildFragmentResultListener("ORDER_CONFIRM_RESULT") { bundle ->
            (bundle.get("ORDER_CONFIRM_RESULT") as? DriverOrderConfirm)?.let { result ->
                presenter.onOrderConfirmed(result)
            }
        }
        setActivityResultListener("RESULT_FEED_FREEZE") { bundle ->
            val isFrozen = bundle.get("KEY_FEED_FREEZE") as? Boolean
            if (isFrozen != null) {
                presenter.setFrozen(isFrozen)
            }
        }
        setActivityResultListener("RESULT_PHOTO_CHECK_ERROR") { bundle ->
            val errMsg = bundle.get("KEY_PHOTO_CHECK_ERROR_MESSAGE") as? String
            if (errMsg != null) {
                val contentView: View? = requireActivity().findViewById(R.id.content_frame)
                if (contentView != null) {
                    // The snackbar's action asks the view model for a photo confirmation again.
                    showSnackbar(contentView, errMsg) { viewModel.requestPhotoConfirm() }
                }
            }
        }

        // Converts the picked place into an Address, storing the place name as
        // associatedLandingPoint and passing null as the fourth argument.
        setActivityResultListener("setLocation") { bundle ->
            (bundle.get("address") as? LocationItem)?.let { viewModel.saveManualAddress(Address(it.address, it.latitude, it.longitude, null, associatedLandingPoint = it.name)) }
        }
    }

    private fun showManualLocationTooltip() {
        val fab = binding.fabTwo
        val overlay = Tooltip.builder(fab)
            .setTitle(2131952433)
            .setSubtitle(2131952431)
            .setOnClickListener {
                viewModel.onManualLocationTooltipClick()
            }
            .toOverlay()
        overlayManager.register("MANUAL_LOCATION_TOOLTIP", overlay)
    }

    /**
     * Shows a 7000 ms snackbar anchored above fab_online, with a retry action. Nothing is shown
     * when the fragment is detached, since the message is then null. Dismiss event 2 is Snackbar's
     * DISMISS_EVENT_TIMEOUT, so only an expiry notifies the presenter of the timeout and a
     * location update; a swipe or the action does not.
     */
    fun showExpiredBidSnackbar() {
        val message: String? = activity?.getString(2131952285)
        val action: String? = activity?.getString(2131952284)
        if (message != null) {
            Snackbar.make(requireActivity().findViewById(android.R.id.content), message, 7000)
                .setAction(action) { presenter.onRetry() }
                .setActionTextColor(ContextCompat.getColor(requireContext(), 2131100835))
                .setAnchorView(R.id.fab_online)
                .addCallback(object : Snackbar.Callback() {
                    override fun onDismissed(snackbar: Snackbar, event: Int) {
                        if (event == 2) {
                            presenter.onTimeout()
                            presenter.onLocationUpdated()
                        }
                    }

                    override fun onShown(sb: Snackbar) {
                        presenter.onTenderTapped()
                    }
                })
                .show()
        }
    }

    /**
     * The dialog answers through the RESULT_NAVIGATOR_SUGGEST_* keys registered in
     * registerFragmentResultListeners.
     */
    fun showNavigatorSuggest() {
        val title = getString(R.string.feed_sector_ride_notification_title)
        val message = getString(R.string.feed_sector_ride_notification_description)
        val params = NavigatorSuggestDialogParams(title, message, false, true)
        DriverNavigatorSuggestDialog.newInstance(params)
            .show(childFragmentManager, "DriverNavigatorSuggestDialog")
    }

    /**
     * Active state: the header row replaces the floating button and shows the stored address under
     * the title.
     */
    private fun showManualLocationDetails(state: ButtonManualLocationViewState) = binding.apply {
        fabTwo.visibility = View.GONE
        firstItem.root.visibility = View.VISIBLE
        firstItem.subtitleText.text = state.textAddressActive
        firstItem.titleText.text = state.text
    }

    /**
     * With empty text the button collapses to icon only. The view model is told each time the
     * button is shown, not only the first time.
     */
    private fun showManualLocationButton(state: ButtonManualLocationViewState) = binding.apply {
        val fab = fabTwo
        firstItem.root.visibility = View.GONE
        fab.visibility = View.VISIBLE
        if (state.text.length > 0) {
            fab.text = state.text
            fab.isExtended = true
        } else {
            fab.isExtended = false
            fab.shrink()
        }
        viewModel.onManualLocationButtonShown()
    }

    /**
     * The click is tracked before navigating to the manual location screen.
     */
    private fun openNewOrderFlow() {
        viewModel.trackManualGeoClick()
        router.navigateTo(ManualLocationScreen)
    }

    /**
     * The listener is set directly here. After recreation, onResume sets it again on the restored
     * dialog, because the fragment manager recreates the dialog without it.
     */
    fun showReviewClientDialog(orderId: Long, clientId: Long) {
        val reviewClientDialog =
            ReviewClientDialog.newInstance(orderId, clientId)
        reviewClientDialog.setRatingListener(this)
        viewModel.trackRateTripView(orderId)
        reviewClientDialog.show(childFragmentManager, "reviewClientDialog")
    }

    /**
     * Shows a 3000 ms bar above the floating online button. The margin is set in a post on the
     * bar's view, after the button has been measured. For example, a 168 px button gives a
     * bottomMargin of 184 px; the 16 is raw pixels, not dp.
     */
    private fun showTopBanner(message: String) {
        val root = binding.root
        val customSnackbar = CustomSnackbar.make(root, message, 3000)

        customSnackbar?.setTextColorRes(2131099865)
        customSnackbar?.setSnackbarIcon(2131231347, 2131099875)
        customSnackbar?.view?.post {
            val fabView = requireActivity().findViewById<View>(R.id.fab_online)
            val params = customSnackbar.view.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = fabView.height + 16
            customSnackbar.view.layoutParams = params
        }

        customSnackbar?.show()
    }

    /**
     * Same pattern as showFiltersTooltip, anchored on the multibid button under the key
     * "MULTIBID_TOOLTIP".
     */
    private fun showMultibidTooltip() {
        val button = multibidButton ?: return
        val overlay = Tooltip.builder(button)
            .setTitle(2131952648)
            .setText(2131952649)
            .setOnClickListener {
                viewModel.onMultibidTooltipClick()
            }
            .toOverlay()
        overlayManager.register("MULTIBID_TOOLTIP", overlay)
    }

    /**
     * Wires the list only when hideMessage has already inflated the list stub. The presenter
     * starts from an empty list plus the arguments and saved state. Full mode picks
     * SwipeOrdersAdapter and anything else picks OrdersAdapter. The persisted filter count decides
     * the helper flag.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (swipeRefreshLayout != null) {
            presenter.initialize(
                ArrayList(),
                arguments,
                savedInstanceState
            )
            swipeRefreshLayout?.setOnRefreshListener { _ ->
                presenter.updateOrders()
            }
            val manager = VerticalLayoutManager(hostActivity)
            layoutManager = manager
            ordersRecycler?.layoutManager = manager
            ordersRecycler?.addItemDecoration(OrdersItemDecoration(hostActivity))
            val isSwipeConfig = appConfiguration.isFullMode()
            feedFilterCount = DriverPreferences.getInstance(app).getFeedFilterCount()
            val adapter: LorvoVioOrdersAdapter = if (isSwipeConfig) {
                SwipeOrdersAdapter(
                    featureToggler.getToggles(),
                    this,
                    this,
                    adapterHelper.create(feedFilterCount < 2)
                )
            } else {
                OrdersAdapter(
                    this,
                    this,
                    adapterHelper.create(feedFilterCount < 2)
                )
            }
            ordersAdapter = adapter
            ordersRecycler?.adapter = adapter
            ordersRecycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Scroll offset, in pixels, past which the list no longer counts as at the top.
                // For example, 35 dp at density 2 is 70 px.
                private val visibleFeedThreshold = 35 * density

                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // When idle (state 0) with offset > threshold, the presenter learns the list
                    // is away from the top. Every other case goes to showHint, which hides the
                    // button and marks the list as at the top. That includes dragging or settling
                    // at any offset. For example, idle at 100 px with a 70 px threshold takes the
                    // first branch, and idle at 50 px takes showHint.
                    if (newState == 0 && recyclerView.computeVerticalScrollOffset() > visibleFeedThreshold) {
                        presenter.setScrolledToTop(false)
                    } else {
                        showHint()
                    }
                }

                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    // A dy of 0 occurs on layout passes rather than user scrolls. It is treated as
                    // an idle state so the check still runs after data changes.
                    if (dy == 0) {
                        onScrollStateChanged(recyclerView, 0)
                    }
                }
            })

            //скроллинг на самый верх списка заказов
            scrollToTopView?.setOnClickListener(this)
        }
    }

    /**
     * Reloads the adapter, marks the list as at the top and requests fresh orders. The jump to
     * position 0 is posted 100 ms later.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.scroll_to_top_btn) {
            ordersAdapter?.reloadOrders()
            presenter.setScrolledToTop(true)
            presenter.updateOrders()
            mainHandler.postDelayed({
                ordersRecycler?.scrollToPosition(0)
            }, 100L)
        }
    }

    /**
     * featureComponent is attached only if onInitialize has already created it. density comes from
     * the system metrics, not the fragment's resources.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
        featureComponent?.let { presenter.attachComponent(it) }
        density = Resources.getSystem().displayMetrics.density
    }

    /**
     * The presenter is told it is attached before the binding is inflated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        presenter.onAttached()
        _binding = ConstraintBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The order here is deliberate. Presenter detach and overlay clearing come first, then the
     * view model observer is removed, because onViewCreated adds it again for every new view. The
     * WebView is destroyed and the adapter detached from the recycler, and every view field is
     * nulled so the retained instance holds nothing from the old view.
     */
    override fun onDestroyView() {
        presenter.detachView()
        overlayManager.clear()
        lifecycle.removeObserver(viewModel)
        super.onDestroyView()
        presenter.onDestroyView()
        _binding = null
        bannerWebView?.removeAllViews()
        bannerWebView?.destroy()
        bannerWebView = null
        ordersRecycler?.adapter = null
        ordersAdapter = null
        ordersRecycler = null
        swipeRefreshLayout = null
        layoutManager = null
        statusText = null
        loadingProgress = null
        scrollToTopView = null
        subtitleText = null
        titleText = null
        navigateButton = null
        addressContainer = null
        addressText = null
        listStub = null
        multibidButton = null
        badgeView = null
        filtersButton = null
        filtersAnchor = null
        composeView = null
    }

    override fun onPause() {
        super.onPause()
        // The adapter is reloaded every time the fragment pauses.
        ordersAdapter?.reloadOrders()
    }

    override fun onResume() {
        super.onResume()
        // A review dialog restored after recreation has no listener, so it is reattached here if
        // the dialog supports it.
        val fragment = childFragmentManager.findFragmentByTag("reviewClientDialog")
        if (fragment is RatingListenerSetter) {
            fragment.setRatingListener(this)
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // The page counts as selected only when the parent reports this fragment at position 0.
        cityPageView?.let {
            presenter.setPageSelected(it.isFragmentAtPosition(0))
        }
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed on the fragment lifecycle; onDestroyView removes it again.
        lifecycle.addObserver(viewModel)

        composeView = view.findViewById(R.id.compose_view)
        composeView?.setContent {
            ObsazoTheme {
                LorvoVioOrdersScreen(viewModel)
            }
        }

        // The filters anchor is the view the filters tooltip points at.
        filtersAnchor = view.findViewById(2131362704)
        subtitleText = view.findViewById(2131362715)
        listStub = view.findViewById(R.id.stub)
        bannerWebView = view.findViewById(R.id.bannerWebView)
        scrollToTopView = view.findViewById(R.id.scroll_to_top_btn)
        loadingProgress = view.findViewById(R.id.progress_bar)
        statusText = view.findViewById(R.id.status_tv)
        titleText = view.findViewById(R.id.title_feed_tv)
        // The title starts hidden until showTitle gets non-empty text.
        titleText?.visibility = View.GONE
        titleText?.setOnClickListener {
            viewModel.openSettings()
        }

        bannerWebView?.visibility = View.GONE

        bindFloatingViews(view)
        setupFeedHeader()

        multibidButton = view.findViewById(R.id.multibid_btn)
        // The toggle is checked each time the view is created. The view model is notified inside
        // the visibility expression only when the button becomes visible.
        multibidButton?.setVisibility(if (featureToggler.isMultibidEnabled()) {
            viewModel.onMultibidButtonShown()
            View.VISIBLE
        } else {
            View.GONE
        })
        multibidButton?.setOnClickListener {
            presenter.onMultiBidClicked()
        }
        badgeView = view.findViewById(R.id.multibid_tutorial_count_tv)
        filtersButton = view.findViewById(R.id.fab_city_orders_filters)
        filtersButton?.setDebouncedClickListener { router.navigateTo(FeedScreen) }
        // Result listeners are registered before commands are collected, so results and commands
        // have their handlers in place before any of them are delivered.
        registerFragmentResultListeners()

        observeCommands(viewModel.commands, ::render)
        observeViewModel()
        // Runs last, after every view reference and listener is bound, so presenter callbacks
        // triggered by the restore find their views.
        presenter.onRestoreState(savedInstanceState)
    }

    /**
     * In the callback passed to submitOrders, the empty state is re-evaluated. If the first item
     * is visible, the list smooth-scrolls to 0 so orders inserted above stay in view.
     */
    override fun showOrders(orders: ArrayList<OrdersData>) {
        @Suppress("UNCHECKED_CAST")
        ordersAdapter?.submitOrders(orders as ArrayList<OrdersData>?) {
            updateEmptyState()
            if (isTutorialShown()) {
                ordersRecycler?.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * The navigate button and the address container are exclusive. This shows the button, while
     * showAddress shows the container.
     */
    override fun setExpanded(isExtended: Boolean) {
        navigateButton?.visibility = View.VISIBLE
        addressContainer?.visibility = View.GONE
        if (isExtended) {
            navigateButton?.extend()
        } else {
            navigateButton?.shrink()
        }
    }

    override fun showText(text: String) {
        subtitleText?.text = text
    }

    override fun setFooterVisible(visible: Boolean) {
        subtitleText?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Only puts up the host activity's loader; the adapter is not touched.
     */
    override fun clearOrders() {
        hostActivity?.showLoader()
    }

    override fun refreshOrders() {
        hostActivity?.hideLoader()
    }

    /**
     * Shows the inline progress bar and asks the presenter for the next page.
     */
    override fun loadMoreOrders() {
        loadingProgress?.visibility = View.VISIBLE
        presenter.onScrollEnd()
    }

    override fun reloadOrders() {
        ordersAdapter?.reloadOrders()
        presenter.updateOrders()
    }

    /**
     * Only re-enables scrolling on the layout manager. stopRefresh disables it.
     */
    override fun showProgress() {
        layoutManager?.setScrollEnabled(true)
    }

    override fun hideProgress() {
        swipeRefreshLayout?.isEnabled = true
    }

    override fun disableSwipeRefresh() {
        swipeRefreshLayout?.isEnabled = false
    }

    override fun showError() {
        updateEmptyState()
    }

    override fun showEmptyState() {
        ordersAdapter?.reloadOrders()
    }

    override fun hideEmptyState() {
        // The !! throws if the activity has no content_frame view.
        val contentView: View = requireActivity().findViewById(R.id.content_frame)!!
        contentView.showSnackbar(getString(2131952640), -1) {
            applyStyle(SnackbarStyle.INFO)
        }
    }

    override fun isListEmpty(): Boolean {
        // True only when the parent page view exists and reports this fragment at position 0.
        return cityPageView != null && cityPageView!!.isFragmentAtPosition(0)
    }

    override fun setSwipeEnabled(enable: Boolean) {
        addressContainer?.isEnabled = enable
        navigateButton?.isEnabled = enable
    }

    override fun onEndpointSelected(endpoint: Address) {
        presenter.onEndpointSelected(endpoint)
    }

    /**
     * Inflates the map layout into the list stub. A ViewStub inflates only once, so showTutorial
     * and hideMessage cannot both succeed for the same view. The cast requires a MapFragment in
     * driver_orders_tutorial_frame. Once its map is ready, bindMapDelegate takes over.
     */
    override fun showTutorial() {
        val stub = listStub ?: return
        stub.layoutResource = 2131558846
        stub.inflate()
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.driver_orders_tutorial_frame) as MapFragment
        mapFragment.lifecycle.addObserver(viewModel)
        mapFragment.observeMap().subscribe { bindMapDelegate(it) }
        // The floating buttons are re-anchored to the bottom of the map frame.
        navigateButton?.let { s ->
            val params =
                s.layoutParams as ConstraintLayout.LayoutParams
            params.bottomToBottom = R.id.driver_orders_tutorial_frame
            s.layoutParams = params
        }
        addressContainer?.let { s ->
            val params =
                s.layoutParams as ConstraintLayout.LayoutParams
            params.bottomToBottom = R.id.driver_orders_tutorial_frame
            s.layoutParams = params
        }
        filtersButton?.visibility = View.VISIBLE
        // These views are dropped in this mode, so later safe calls on them do nothing.
        scrollToTopView = null
        loadingProgress = null
        statusText = null
    }

    /**
     * Reopens the new free order dialog with the given arguments as its bundle, e.g. after state
     * restoration.
     */
    override fun restoreState(arguments: Bundle?) {
        val dialog = DriverNewFreeOrderDialog()
        dialog.arguments = arguments
        hostActivity?.showDialog(dialog, DriverNewFreeOrderDialog.tag(), true)
    }

    override fun isTutorialShown(): Boolean {
        // findFirstVisibleItemPosition returns -1 for an empty list, so the result is false both
        // then and when no layout manager exists.
        return layoutManager?.run { findFirstVisibleItemPosition() == 0 } ?: false
    }

    override fun onCleanup() {
        featureComponent = null
    }

    /**
     * Injection needs the parent to be a LorvoVioPageView. Otherwise featureComponent stays
     * null, nothing is injected, and reading the lateinit fields throws
     * UninitializedPropertyAccessException.
     */
    override fun onInitialize() {
        // A parent that is not a LorvoVioPageView gives a null page view, so no component is
        // created.
        cityPageView = parentFragment as? LorvoVioPageView
        featureComponent = cityPageView
            ?.getComponent()
            ?.createOrdersComponent(LorvoVioOrdersModule(this@LorvoVioOrdersFragment))
        featureComponent?.injectFragment(this@LorvoVioOrdersFragment)
    }

    override fun onRatingDismissed() {
        dismissReviewClientDialog()
    }

    /**
     * Only a submitted rating reaches the view model; dismissing and skipping just close the
     * dialog.
     */
    override fun onRatingSubmitted(orderId: Long, clientId: Long, rating: Int, tags: List<String>) {
        viewModel.rateTrip(orderId, clientId, rating, tags)
    }

    override fun onReviewSkipped(orderId: Long, clientId: Long) {
        dismissReviewClientDialog()
    }

    /**
     * Looks the dialog up by tag, so it also closes a dialog restored after recreation.
     */
    override fun dismissReviewClientDialog() {
        val fragment = childFragmentManager.findFragmentByTag("reviewClientDialog")
        if (fragment is DialogFragment) {
            fragment.dismissAllowingStateLoss()
        }
    }

    /**
     * Navigation goes through the Cicerone router, not the fragment manager.
     */
    fun navigateToOrderParams(params: OrderParams) {
        router.navigateTo(OrderParamsScreen(params))
    }

    /**
     * Counterpart of setExpanded: the address container replaces the navigate button.
     */
    override fun showAddress(address: String) {
        navigateButton?.visibility = View.GONE
        addressContainer?.visibility = View.VISIBLE
        addressText?.text = address
    }

    override fun showOnTheWayDestinations(onTheWayDestinations: List<Address>) {
        if (onTheWayDestinations != null) {
            LorvoVioOnTheWayDialog.newInstance(onTheWayDestinations)
                .show(childFragmentManager, "TAG_ON_THE_WAY_DIALOG")
        }
    }

    override fun showMessage(str: String) {
        hostActivity?.showMessage2(str)
    }

    /**
     * Inflates the list layout into the stub and binds the recycler and swipe refresh views.
     * onActivityCreated needs these to wire the list. The floating views are anchored to the
     * bottom of the refresh layout, and the filters button is hidden in this mode.
     */
    override fun hideMessage() {
        val stub = listStub ?: return
        stub.layoutResource = 2131558844
        val inflatedView = stub.inflate()
        ordersRecycler = inflatedView.findViewById(R.id.list)
        swipeRefreshLayout = inflatedView.findViewById(R.id.swipe_refresh_layout)
        navigateButton?.let { s ->
            (s.layoutParams as ConstraintLayout.LayoutParams).also {
                it.bottomToBottom = swipeRefreshLayout?.id.intOrZero()
                s.layoutParams = it
            }
        }
        addressContainer?.let { s ->
            (s.layoutParams as ConstraintLayout.LayoutParams).also {
                it.bottomToBottom = swipeRefreshLayout?.id.intOrZero()
                s.layoutParams = it
            }
        }
        filtersButton?.visibility = View.GONE
    }

    /**
     * Builds two lines for the status text. For example, a template "{distance} away" with "3 km"
     * gives "<message>\n3 km away".
     */
    override fun showDistance(distance: String) {
        val message = getString(2131952306)
        val dist = if (distance != null) {
            getString(2131952445).replace("{distance}", distance)
        } else {
            null
        }
        val sb = StringBuilder().append(message).append("\n").append(dist)
        statusText?.text = sb
    }

    /**
     * Posted to the UI thread, so the refresh spinner can be stopped from a presenter callback on
     * any thread.
     */
    override fun showRoute() {
        hostActivity?.runOnUiThread {
            swipeRefreshLayout?.setRefreshing(false)
        }
    }

    override fun showBadge(needToShow: Boolean, text: String) {
        badgeView?.setVisibleOrGone(needToShow)
        badgeView?.text = text
    }

    override fun showCityNotification(isCityNotify: Boolean, isNotifyAutoBid: Boolean) {
        cityPageView?.updateNotificationState(isCityNotify, isNotifyAutoBid)
    }

    /**
     * A detached fragment answers true, so callers treat a bid dialog as present. Otherwise the
     * answer depends on the activity fragment manager holding the tag "lorvoVioBidDialog".
     */
    override fun isBidDialogShown(): Boolean {
        if (hostActivity == null) {
            return true
        }
        val fragment = hostActivity?.supportFragmentManager?.findFragmentByTag("lorvoVioBidDialog")
        return fragment != null
    }

    override fun closeNewFreeOrderDialog() {
        hostActivity?.dismissDialogByTag(DriverNewFreeOrderDialog.tag())
    }

    override fun showTendersDialog() {
        DriverTendersDialog().show(childFragmentManager, "DriverTendersDialog")
    }

    /**
     * clearAnimation stops a running slide before the hide starts. hideScrollToTop then acts only
     * if the button is VISIBLE.
     */
    override fun showHint() {
        scrollToTopView?.clearAnimation()
        hideScrollToTop()
        presenter.setScrolledToTop(true)
    }

    override fun stopRefresh() {
        layoutManager?.setScrollEnabled(false)
    }

    override fun onOrderAccepted(orderData: OrdersData) {
        presenter.onOrderAccepted(orderData)
    }

    /**
     * Notifies the presenter twice: first by id, then with the full order.
     */
    override fun onOrderSelected(orderData: OrdersData) {
        presenter.onOrderAcceptedById(orderData.id)
        presenter.onOrderAccepted(orderData)
    }

    override fun onOrderDismissed(orderData: OrdersData) {
        presenter.dismissOrder(orderData)
        presenter.onNetworkRestored()
    }

    /**
     * Orders with status "process" update the presenter with their position. Done or disabled
     * orders show a message. Any other status is ignored.
     */
    override fun onOrderClicked(ordersData: OrdersData, position: Int) {
        if ("process" == ordersData.status) {
            presenter.onOrderPositionChanged(ordersData, position)
        } else if (ordersData.isDoneOrDisabled) {
            showMessage(requireContext().getString(2131952307))
        }
    }

    /**
     * Dismisses the selected order if there is one, otherwise shows a message. In both cases the
     * presenter is told the panel opened.
     */
    override fun onRetryClicked() {
        if (presenter.hasSelectedOrder()) {
            presenter.dismissOrder(presenter.getSelectedOrder())
        } else {
            showMessage(requireContext().getString(2131952291))
        }
        presenter.onPanelOpened()
    }

    /**
     * Same flow as onRetryClicked, but it selects the order instead of dismissing it.
     */
    override fun onMoreClicked() {
        if (presenter.hasSelectedOrder()) {
            presenter.onOrderSelected(presenter.getSelectedOrder())
        } else {
            showMessage(requireContext().getString(2131952291))
        }
        presenter.onPanelOpened()
    }

    override fun onEmojiSelected(emoji: Int, orderId: Long?) {
        viewModel.selectOrderType(emoji, orderId)
    }

    override fun onOrderShown(order: OrdersData) {
        presenter.onOrderDetailsRequested(order)
    }

    override fun onOrderHidden(orderId: Long?) {
        presenter.hideOrder(orderId)
    }

    override fun onOrderRestored(orderId: Long?) {
        presenter.onOrderAcceptedById(orderId)
    }

    override fun onPanelClosed() {
        presenter.onNetworkRestored()
    }

    /**
     * Stores the count until it reaches 2 (0, 1, 2, then no more writes). The adapter reads the
     * flag only in onActivityCreated, so the change applies from the next view creation.
     */
    override fun onPanelOpened() {
        presenter.onPanelOpened()
        if (feedFilterCount < 2) DriverPreferences.getInstance(app).setFeedFilterCount(++feedFilterCount)
    }

    override fun onBlacklistConfirm(clientId: Long) {
        viewModel.addToBlackList(clientId)
    }

    override fun onBlacklistCancel() {
        dismissBlackListDialog()
    }

    override fun showPhotoCheckBanner() {
        viewModel.requestPhotoConfirm()
    }

    override fun showScrollToTopFrom() {
        showScrollToTop()
    }

    /**
     * Both the navigate button and the address container send clicks to presenter.onAddressClick,
     * and only one of them is visible at a time. The navigate button uses a debounced listener,
     * while the container uses a plain one.
     */
    private fun bindFloatingViews(view: View) {
        navigateButton = view.findViewById(R.id.transition_driver_btn)
        addressContainer = view.findViewById(R.id.address_container)
        navigateButton?.setDebouncedClickListener { presenter.onAddressClick() }
        addressContainer?.setOnClickListener { presenter.onAddressClick() }
        addressText = addressContainer?.findViewById(R.id.address)
        addressContainer?.setBackgroundResource(2131230894)
        val priceText = addressContainer?.findViewById<TextView>(R.id.price)
        priceText?.text = getString(2131952451)
    }

    override fun hideLoading() {
        loadingProgress?.visibility = View.GONE
    }

    /**
     * The driver counts as online exactly while the fragment is resumed.
     */
    override fun isDriverOnline(): Boolean = isResumed

    override fun showOfflineDialog() {
        showMessage(getString(2131952291))
    }

    override fun playSwipeTutorial() {
        ordersRecycler?.smoothScrollToPosition(0)
    }

    override fun hideBadge() {
        badgeView?.setVisibleOrGone(false)
    }

    override fun scrollToTop() {
        ordersRecycler?.scrollToPosition(0)
    }

    override fun onTabSelected() {
        presenter.setPageSelected(true)
    }

    override fun onTabUnselected() {
        presenter.setPageSelected(false)
    }

    /**
     * Dismisses the cancel tender dialog if one is showing under its tag.
     */
    override fun closeRecallDialog() {
        (childFragmentManager.findFragmentByTag("DriverCancelTenderDialog") as? DialogFragment)?.dismissAllowingStateLoss()
    }

    override fun showOrderScreen() {
        hideScrollToTop()
    }

    override fun onActiveTenderStarted() {
        closeNewFreeOrderDialog()
    }

    /**
     * A drawer state change clears every registered tooltip overlay.
     */
    override fun onDrawerStateChanged() {
        overlayManager.clear()
    }

    override fun showOnTheWayDisabled(isRetryAvailable: Boolean) {
        setExpanded(isRetryAvailable)
    }

    companion object {
        /**
         * Inside a companion object, javaClass is the companion's own class, so the value is
         * "Companion_FeedFilters".
         */
        val feedFiltersTag: String = javaClass.simpleName + "_FeedFilters"
    }
}
