/*
 * Drives the passenger screen shown while an order waits for drivers: a map with driver markers, a
 * bottom sheet with the fare controls, a second sheet with order details, and a list of driver
 * bids. View state from CityRadarViewModel arrives through one collector per field, each updating
 * its own views. One-off ViewCommands go through handleCommand to move markers, pick a random
 * driver, show dialogs or make announcements. After the view is created, two timers first open the
 * search sheet and then grow or settle it; only after that is the sheet draggable and its state
 * callback attached. The sheet height and the map container's layout weight are kept in step by
 * animateMapWeight and animateSheetExpansion, which share sheetRatio, dotsViewY and
 * lastDriverLocation.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import android.view.ViewTreeObserver
import android.widget.ScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.resources3.CityRadarViewModel
import app.resources3.ClientSearchDriverViewState
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.addresses.AddressAdapter
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Pair
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.avatars.AvatarStacks
import cityradar.AnnouncePriceCommand
import cityradar.ClearSelectedDriverCommand
import cityradar.DismissTimeoutRepeatDialogCommand
import app.resources3.LayoutIds
import app.resources3.OnBidsChangedCommand
import cityradar.ShowLocationCommand
import app.resources3.SearchStopReason
import cityradar.SelectRandomDriverCommand
import cityradar.SetOrderTypeAction
import cityradar.ShowCancelDialogCommand
import app.resources3.ShowClassicTimeoutRepeatDialogCommand
import app.resources3.ShowSlotTimeoutRepeatDialogCommand
import app.resources3.ShowToastMessageCommand
import app.resources3.ViewIds
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.obsazo.taxi.rides.city.passenger.searchdriver.dialog.ClassicTimeoutRepeatDialog
import com.obsazo.taxi.rides.city.passenger.searchdriver.dialog.ClientCancelOrderDialog
import com.obsazo.taxi.rides.city.passenger.searchdriver.dialog.SlotTimeoutRepeatDialog
import com.obsazo.taxi.rides.core.common.base.BackPressHandler
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.base.FragmentViewHost
import com.obsazo.taxi.rides.core.common.base.LoadingHost
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.data.data.DriverData
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.map.ui.MapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.binding.SearchingBinding
import com.obsazo.taxi.rides.city.passenger.searchdriver.searchDriverSheet
import app.resources.AlertIcon
import app.resources.DimenIds
import app.searchdriver.di.ClientSearchDriverComponent
import di.SearchDriverHolder
import app.common.DimensionUtils
import app.common.collectViewCommands as collectFlow
import app.common.setDebouncedClickListener as debouncedThrottleClickListener
import app.common.hasAccessibilityFocus
import app.common.loadRoundedImage as loadImage
import extensions.orZero
import app.common.setActivityResultListener as setResultListener
import app.common.createSnackbarWithText as showSnackbar
import app.common.setBottomMargin as updateBottomMargin
import app.common.setPaddingBottom as updateBottomPadding
import java.util.Random
import java.util.concurrent.TimeUnit
import java.util.stream.Collectors
import javax.inject.Provider
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.result.PluralRes
import app.result.StringRes
import app.map.MapController
import map.marker.AnimatedMarker as MapMarker
import app.actions.ActionGuard
import app.tags.TagBinder
import app.ui.ThemeUtils.isDarkTheme
import app.ui.support.applyProtection
import app.ui.support.ZoomMode
import util.allNotNull

/**
 * Collects task only while lifecycleOwner is at least STARTED. repeatOnLifecycle cancels the
 * collection when the owner drops below STARTED and starts a fresh one when it returns, and the
 * outer coroutine ends with the owner's lifecycleScope. Each value reaches onValue through
 * FunctionSinkThird, on lifecycleScope's main dispatcher.
 */
fun runStartedCollectionTask(
    lifecycleOwner: LifecycleOwner,
    task: Flow<Any?>,
    onValue: (Any?) -> Unit
) {
    lifecycleOwner.lifecycleScope.launch {
        val repeatingTask = task
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            repeatingTask.collect(ClientSearchDriverFragment.FunctionSinkThird(onValue))
        }
    }
}

class ClientSearchDriverFragment :
    BaseFragment(),
    BackPressHandler {
    /**
     * Set in onViewCreated and cleared in onDestroyView. View access goes through safe calls on
     * it, so callbacks that fire after the view is gone do nothing.
     */
    private var binding: SearchingBinding? = null

    /**
     * Injected in onAttach through lifecycleHelper, and it must be set before viewModel is first
     * read.
     */
    lateinit var viewModelProvider: Provider<CityRadarViewModel>

    /**
     * Created on first read and then reused. The NONE mode does no locking, and the first read
     * happens in onViewCreated.
     */
    private val viewModel: CityRadarViewModel by lazy(LazyThreadSafetyMode.NONE) {
        viewModelProvider.get()
    }
    /**
     * Obtained from the parent fragment, which must implement SearchDriverHolder, or the as cast
     * throws ClassCastException. It is first read in onAttach.
     */
    private val lifecycleHelper: ClientSearchDriverComponent by lazy(LazyThreadSafetyMode.NONE) {
        (requireParentFragment() as SearchDriverHolder).searchDriverComponent()
    }

    /**
     * Counts back presses that closed no sheet. A value of 1 means a second press within three
     * seconds finishes the activity.
     */
    private var backPressCount = 0

    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * Holds the opening timers, the map controller subscription and the marker image loads, and is
     * disposed in onDestroy. Once a CompositeDisposable is disposed, anything added to it later is
     * disposed at once.
     */
    private val mapDisposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * Null until the map fragment emits its controller, so map calls made before then are skipped.
     */
    private var mapDelegate: MapController? = null
    /**
     * Latest driver list from SetOrderTypeAction; findDriverByMarker searches it to map a marker
     * back to its driver.
     */
    private var driversData: List<DriverData>? = null
    private var driverSearchDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
    /**
     * Option labels from the last optionsList state, read by the order-details accessibility
     * description.
     */
    private var selectedOptions: ArrayList<*> = ArrayList<Any>()

    /**
     * Drives the fill container's layout weight, and each new run cancels the previous one.
     */
    private var sheetWeightAnimator: ValueAnimator? = null
    /**
     * Drives the search sheet's growth during the opening animation.
     */
    private var sheetHeightAnimator: ValueAnimator? = null

    /**
     * The camera stays on this location. It is set by centerMapOn and reused on every animation
     * frame, so the map stays framed while the fill container resizes.
     */
    private var lastDriverLocation: Location? = null
    /**
     * Window height in pixels, set first in onViewCreated and used as the divisor for sheet ratios
     * in updateSheetHeights and animateSheetExpansion.
     */
    private var screenHeight = 0
    private var scrollAnimator: ObjectAnimator? = null
    /**
     * Behavior of the search sheet. It is assigned near the end of onViewCreated and is null until
     * then.
     */
    private var mainSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Behavior of the details sheet, which is hidden while the search sheet is shown and shown
     * while the search sheet is hidden.
     */
    private var orderSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * Pairs each driver marker with a seen flag. updateDrivers clears the flags and
     * updateDriverMarker sets them, so markers whose driver left the latest list can be swept.
     * Null until onViewCreated.
     */
    private var markerPairs: MutableList<Pair<MapMarker, Boolean>>? = null

    /**
     * Marker the thinking-dots view sits above; null when no driver is selected.
     */
    private var selectedMarker: MapMarker? = null

    private fun createAddressAdapter(): AddressAdapter {
        return AddressAdapter()
    }

    private val addressAdapter: AddressAdapter by lazy(::createAddressAdapter)
    /**
     * Last target layout weight of the fill container, used as the starting value of the next
     * animateMapWeight run.
     */
    private var sheetRatio = 0.7f
    /**
     * Screen y where the dots view was last placed. animateMapWeight shifts it each frame, and a
     * value of 0 or less makes it pick a random driver instead.
     */
    private var dotsViewY = 0f
    /**
     * Cleared when the details button is tapped, so onSearchTimeout skips the expansion animation.
     */
    private var timeoutAnimationEnabled = true
    /**
     * Kept so setupSheetCallback can remove the old callback before adding a new one.
     */
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    /**
     * Builds the Glide options shared by all marker loads. Images are sized to the placeholder's
     * intrinsic size, or 32 dp square when the placeholder is missing, and the placeholder is
     * shown on error. The decoded, resized resource is what gets cached on disk. Example: a 48×60
     * px placeholder makes every marker 48×60 px.
     */
    private fun createMarkerOptions(): RequestOptions {
        val placeHolder: Drawable? = ContextCompat.getDrawable(requireContext(), AlertIcon.ic_marker_placeholder)
        val defaultSize: Int = DimensionUtils.dpToPx(resources, 32f)

        return RequestOptions()
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
            .override(
                placeHolder?.intrinsicWidth ?: defaultSize,
                placeHolder?.intrinsicHeight ?: defaultSize
            )
            .error(placeHolder)
    }

    private val markerOptions: RequestOptions by lazy(::createMarkerOptions)

    /**
     * Passed to animateTo. While the selected marker moves, it keeps the dots view above the
     * marker's new screen point without restarting the dots animation. Other markers and null
     * locations are ignored.
     */
    private val markerMoveListener: (MapMarker, Location?) -> Unit =
        { marker, newLocation ->
            if (selectedMarker == marker && newLocation != null) {
                mapDelegate?.toScreenPoint(newLocation)?.let { moveDotsView(it, needRestartAnimation = false) }
            }
        }

    /**
     * True while the high-rate scroll loop runs; clearing it stops the loop at its next step.
     */
    private var highRateScrolling = false
    /**
     * Created in onViewCreated on the main thread. It carries the delayed bid focus, the
     * back-press reset, camera moves and the scroll loop, and all of them are dropped in
     * onDestroyView.
     */
    private var handler: Handler? = null
    /**
     * Bid count from the previous OnBidsChangedCommand, which lets onBidsChanged detect the first
     * bid arriving.
     */
    private var previousBidCount = 0

    /**
     * Replaces any earlier state callback with one that forwards to onSheetStateChanged, so
     * repeated calls leave exactly one callback. With isFitToContents off, the behavior uses the
     * halfExpandedRatio and expandedOffset from updateSheetHeights. With isHideable off, the sheet
     * cannot be swiped away.
     */
    private fun setupSheetCallback() {
        sheetCallback?.let { mainSheetBehavior?.removeBottomSheetCallback(it) }
        val callback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                onSheetStateChanged(newState)
            }
        }
        sheetCallback = callback
        mainSheetBehavior?.addBottomSheetCallback(callback)

        mainSheetBehavior?.isFitToContents = false
        mainSheetBehavior?.isHideable = false
    }

    /**
     * Counts both expanded and half-expanded as open. An open sheet is what back presses and the
     * first bid collapse.
     */
    private fun BottomSheetBehavior<*>.isOpened(): Boolean {
        return state == BottomSheetBehavior.STATE_EXPANDED || state == BottomSheetBehavior.STATE_HALF_EXPANDED
    }

    /**
     * The details sheet starts hidden. Its start button swaps back to the search sheet. isHideable
     * is set before STATE_HIDDEN is requested, because the behavior will not hide a sheet that is
     * not hideable. The main sheet becomes non-hideable again only after it is set to expanded.
     */
    private fun setupOrderDetailsSheet() {
        binding?.orderDetails?.let { orderBinding ->
            orderSheetBehavior = BottomSheetBehavior.from(orderBinding.root)
            orderSheetBehavior?.apply {
                isHideable = true
                state = BottomSheetBehavior.STATE_HIDDEN
            }

            orderBinding.root.setOnStartButtonClickListener {
                orderSheetBehavior?.isHideable = true
                orderSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                mainSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                mainSheetBehavior?.isHideable = false
            }
        }
    }

    // Collects the flow while the view lifecycle is at least started
    private inline fun <T> Flow<T>.collectInLifecycle(crossinline action: (T) -> Unit) {
        val owner: LifecycleOwner = viewLifecycleOwner ?: this@ClientSearchDriverFragment
        // Each call launches its own coroutine, so each observed field has an independent
        // collector that ends when the owner is destroyed.
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collect { action(it) }
            }
        }
    }

    /**
     * Each block maps one field out of the state and drops repeats with distinctUntilChanged, so a
     * view is touched only when its own field changes, not on every state emission.
     */
    private fun observeOrderDetails() {
        viewModel.state.map { it.addressList }.distinctUntilChanged().collectInLifecycle {
            addressAdapter.submitList(it)
        }
        viewModel.state.map { it.optionsList }.distinctUntilChanged().collectInLifecycle {
            binding?.orderDetails?.let { order ->
                order.orderDetailsOptionsContainer.visibility = if (it.isNotEmpty()) VISIBLE else GONE
                TagBinder.setTags(order.orderDetailsTaggroupOptions, it)
            }
            // Stored after the tags are bound, so the description built in
            // setupOrderDetailsAccessibility reads the current options.
            selectedOptions = it
        }
        viewModel.state.map { it.priceText }.distinctUntilChanged().collectInLifecycle {
            binding?.searchDriverSheet?.clientSearchdriverPrice?.text = it
            binding?.orderDetails?.orderDetailsPrice?.text = it
        }
        viewModel.state.map { it.paymentMethodText }.distinctUntilChanged().collectInLifecycle {
            binding?.orderDetails?.apply {
                // An empty payment text hides both the text and the separator before it.
                orderDetailsTextviewSeparator.visibility = if (it.isNotEmpty()) VISIBLE else GONE
                orderDetailsPayment.visibility = if (it.isNotEmpty()) VISIBLE else GONE
                orderDetailsPayment.text = it
            }
        }
        viewModel.state.map { it.paymentIcon }.distinctUntilChanged().collectInLifecycle {
            binding?.orderDetails?.orderDetailsPaymentIcon?.setImageResource(it)
        }
        viewModel.state.map { it.descriptionText }.distinctUntilChanged().collectInLifecycle {
            binding?.orderDetails?.apply {
                orderDetailsCommentContainer.visibility = if (it.isNotEmpty()) VISIBLE else GONE
                orderDetailsComment.text = it
            }
        }
        viewModel.state.map { it.orderTitleText }.distinctUntilChanged().collectInLifecycle {
            binding?.searchDriverSheet?.clientSearchdriverTitle?.text = it
        }
        viewModel.state.map { it.userAvatar }.distinctUntilChanged().collectInLifecycle { avatar ->
            loadUserAvatar(avatar)
        }
    }

    private fun observeScreenState() {
        // The loader is shown or hidden only if the activity implements LoadingHost; otherwise
        // nothing happens.
        viewModel.state.map { it.isServerRequestProcessingVisible }.distinctUntilChanged().collectInLifecycle { isLoading ->
            if (isLoading) (activity as? LoadingHost)?.showLoader() else (activity as? LoadingHost)?.hideLoader()
        }
        viewModel.state.map { it.isBiddingLayoutVisible }.distinctUntilChanged().collectInLifecycle { isVisible ->
            binding?.clientSearchdriverBidListContainer?.visibility = if (isVisible) VISIBLE else GONE

            // The bottom padding is the sheet's current peekHeight plus dimen_8, so the last bid
            // can scroll clear of the collapsed sheet. Example: a 300 px peek and a 16 px dimen
            // give 316 px.
            if (isVisible) {
                val offset: Int = resources.getDimensionPixelSize(DimenIds.dimen_8)
                mainSheetBehavior?.let { behavior ->
                    binding?.clientSearchdriverBidList?.updateBottomPadding(behavior.peekHeight + offset)
                }
            }
        }
    }

    private fun observePriceButtons() {
        // Button visibility changes the sheet's content height, so updateSheetHeights recomputes
        // the peek height, half-expanded ratio and expanded offset right after.
        viewModel.state.map { it.isBidButtonsVisible }.distinctUntilChanged().collectInLifecycle { visible ->
            binding?.searchDriverSheet?.apply {
                clientSearchdriverBtnIncrease.visibility = if (visible) VISIBLE else GONE
                clientSearchdriverBtnDecrease.visibility = if (visible) VISIBLE else GONE
                clientSearchdriverBtnRaise.visibility = if (visible) VISIBLE else GONE

                updateSheetHeights()
            }
        }

        viewModel.state.map { it.isRaiseButtonLoading }.distinctUntilChanged().collectInLifecycle {
            binding?.searchDriverSheet?.clientSearchdriverBtnRaise?.setLoading(it)
        }
        viewModel.state.map { it.isRaiseButtonEnabled }.distinctUntilChanged().collectInLifecycle {
            binding?.searchDriverSheet?.clientSearchdriverBtnRaise?.isEnabled = it
        }
        viewModel.state.map { it.isDecreaseButtonEnabled }.distinctUntilChanged().collectInLifecycle {
            binding?.searchDriverSheet?.clientSearchdriverBtnDecrease?.isEnabled = it
        }

        viewModel.state.map { it.decreaseButtonText }.distinctUntilChanged().collectInLifecycle {
            binding?.searchDriverSheet?.clientSearchdriverBtnDecrease?.text = it
        }
        viewModel.state.map { it.decreaseButtonContentDescription }.distinctUntilChanged().collectInLifecycle {
            binding?.searchDriverSheet?.clientSearchdriverBtnDecrease?.contentDescription = it
        }
        viewModel.state.map { it.increaseButtonText }.distinctUntilChanged().collectInLifecycle {
            binding?.searchDriverSheet?.clientSearchdriverBtnIncrease?.text = it
        }
        viewModel.state.map { it.increaseButtonContentDescription }.distinctUntilChanged().collectInLifecycle {
            binding?.searchDriverSheet?.clientSearchdriverBtnIncrease?.contentDescription = it
        }
    }

    private fun observeHighRate() {
        // The alert image is loaded on every change of the flag, whether the block is shown or
        // hidden. Scrolling starts only once, because startHighRateScrolling returns early while
        // its loop runs. Heights are recomputed because a visible high-rate block adds to the peek
        // height.
        viewModel.state.map { it.isHighrateLayoutVisible }.distinctUntilChanged().collectInLifecycle { visible ->
            binding?.searchDriverSheet?.highrate?.apply {
                highrateContent.visibility = if (visible) VISIBLE else GONE
                highrateImage.visibility = if (visible) VISIBLE else GONE

                Glide.with(requireContext()).asDrawable().load(AlertIcon.alert_icon_card_view).into(highrateImage)
            }
            if (visible) {
                startHighRateScrolling()
            }

            updateSheetHeights()
        }

        // Empty text is skipped, so the previous title stays.
        viewModel.state.map { it.driversText }.distinctUntilChanged().collectInLifecycle { titleText ->
            if (titleText.isNotEmpty()) {
                binding?.searchDriverSheet?.highrate?.apply {
                    highrateDrivers.highrateDriversTitle.text = titleText
                }
            }
        }

        // An empty list hides the avatar row.
        viewModel.state.map { it.driverAvatars }.distinctUntilChanged().collectInLifecycle { avatarsList ->
            binding?.searchDriverSheet?.highrate?.apply {
                highrateDrivers.highrateDriversAvatars.visibility = if (avatarsList.isEmpty()) GONE else VISIBLE
                AvatarStacks.showAvatars(highrateDrivers.highrateDriversAvatars, avatarsList, 6)
            }
        }
    }

    /**
     * Merges two one-shot timers delivered on the main thread. After 100 ms the search sheet opens
     * and stage tracking starts; after 1800 ms onSearchTimeout grows or settles the sheet. Both
     * are held by mapDisposables and cancelled in onDestroy.
     */
    private fun startSearchAnimation() {
        val unit = TimeUnit.MILLISECONDS
        val ticker = Observable.timer(100L, unit)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext { showSearchSheet() }

        val timer = Observable.timer(1800L, unit)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext { onSearchTimeout() }

        mapDisposables.add(Observable.merge(ticker, timer).subscribe())
    }

    /**
     * Opens the sheet half-expanded at the order container's measured height and locks dragging
     * until onSheetAnimationEnd. updateSheetHeights runs first so the peek height and offsets
     * exist, and then its half-expanded ratio is replaced. Example: a 900 px container on a 2400
     * px display gives 0.375. The map weight then animates from sheetRatio to 1 - 900/2400 = 0.625
     * without moving the dots.
     */
    private fun showSearchSheet() {
        setupSearchButtons()
        viewModel.startStageTracking()
        updateSheetHeights()
        val orderContainerHeight = binding?.searchDriverSheet?.searchDriverOrderContainer?.measuredHeight.orZero()
        mainSheetBehavior?.halfExpandedRatio = orderContainerHeight.toFloat() / resources.displayMetrics.heightPixels
        mainSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        mainSheetBehavior?.isDraggable = false
        orderSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        animateMapWeight(sheetRatio, orderContainerHeight.toFloat(), needToAnimateThinkingDrivers = false)
    }

    /**
     * Fare minus and plus call the view model directly, while raise, cancel and details go through
     * the debounced listener. The details handler clears timeoutAnimationEnabled first, so a tap
     * before the 1800 ms timer fires skips the expansion animation.
     */
    private fun setupSearchButtons() {
        binding?.searchDriverSheet?.apply {
            clientSearchdriverBtnDecrease.setOnClickListener { viewModel.onMinusFareClicked() }
            clientSearchdriverBtnIncrease.setOnClickListener { viewModel.onPlusFareClicked() }
            clientSearchdriverBtnRaise.debouncedThrottleClickListener {
                viewModel.raiseFare()
            }
            clientSearchdriverBtnCancel.debouncedThrottleClickListener {
                viewModel.onCancelButtonClicked()
            }

            clientSearchdriverBtnDetails.debouncedThrottleClickListener {
                timeoutAnimationEnabled = false
                showOrderDetails()
            }
        }
    }

    /**
     * Derives the sheet positions from measured child heights. Each view is measured at exact
     * screen width and unbounded height, so its natural height is known even before layout. The
     * peek height is the title (plus the high-rate block when visible) plus the bottom system-bar
     * inset. Example: title 100, high-rate 200 and inset 48 give a peek of 348. Price 150, buttons
     * 120 and raise 80 make ratioBottomY 350, and on a 2400 px screen the ratio is (350 + 300 +
     * 48) / 2400 ≈ 0.29.
     */
    private fun updateSheetHeights() {
        val bottomInset: Int = binding?.root
            ?.let { ViewCompat.getRootWindowInsets(it) }
            ?.getInsets(WindowInsetsCompat.Type.systemBars())
            ?.bottom
            .orZero()

        val topInset: Int = binding?.root
            ?.let { ViewCompat.getRootWindowInsets(it) }
            ?.getInsets(WindowInsetsCompat.Type.systemBars())
            ?.top
            .orZero()

        val sheet = binding?.searchDriverSheet
        sheet?.clientSearchdriverTitle?.measure(
            View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        var initialPeekHeight: Int = sheet?.clientSearchdriverTitle?.measuredHeight.orZero()
        if (sheet != null && sheet.highrate.root.visibility == VISIBLE) {
            initialPeekHeight += sheet.highrate.root.measuredHeight
        }

        mainSheetBehavior?.peekHeight = initialPeekHeight + bottomInset

        sheet?.searchDriverPriceContainer?.measure(
            View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        sheet?.searchDriverButtonsContainer?.measure(
            View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        sheet?.clientSearchdriverBtnRaise?.measure(
            View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        // The raise button counts only when visible. When sheet is null, the else branch sums
        // zeros.
        val ratioBottomY: Int = if (sheet != null && sheet.clientSearchdriverBtnRaise.visibility != VISIBLE) {
            sheet.searchDriverPriceContainer.measuredHeight + sheet.searchDriverButtonsContainer.measuredHeight
        } else {
            sheet?.searchDriverPriceContainer?.measuredHeight.orZero() +
                    sheet?.searchDriverButtonsContainer?.measuredHeight.orZero() +
                    sheet?.clientSearchdriverBtnRaise?.measuredHeight.orZero()
        }

        val r = (ratioBottomY + initialPeekHeight + bottomInset).toFloat() / screenHeight
        mainSheetBehavior?.halfExpandedRatio = r

        // Measured with the display height as the upper bound, so a tall order container is capped
        // at the screen height.
        sheet?.searchDriverOrderContainer?.measure(
            View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.heightPixels, View.MeasureSpec.AT_MOST)
        )

        val bottomYVal = sheet?.searchDriverOrderContainer?.measuredHeight.orZero()
        // On API 35 and up, the bottom inset is folded into bottomY, which cancels the inset added
        // below. Earlier levels leave the inset in the offset.
        val bottomY = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            bottomYVal + bottomInset
        } else {
            bottomYVal
        }

        // Top offset of the fully expanded sheet, clamped at 0. Example: a 2400 px display, a 1500
        // px container and insets of 48 px bottom and 72 px top give 2400 - 1500 + 48 + 72 = 1020
        // below API 35. On API 35 and up the same values give 972.
        val maxAnchor: Int = resources.displayMetrics.heightPixels - bottomY + bottomInset + topInset
        mainSheetBehavior?.expandedOffset = Math.max(0, maxAnchor)
    }

    /**
     * Swaps the search sheet for the details sheet. The peek height and accessibility description
     * are prepared before the sheet expands. The main sheet is made hideable before STATE_HIDDEN
     * is requested, and the details sheet is made non-hideable only once it is set to expanded.
     * The view model hears both the click and that the details were viewed.
     */
    private fun showOrderDetails() {
        viewModel.onDetailsButtonClicked()
        updateOrderSheetPeekHeight()
        setupOrderDetailsAccessibility()
        mainSheetBehavior?.isHideable = true
        mainSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        orderSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        orderSheetBehavior?.isHideable = false

        viewModel.onDetailsViewed()
    }

    /**
     * Replaces the description of the whole details sheet with price, payment text and options
     * joined by commas. Example: "500", "Cash" and options [A, B] give "500, Cash, A, B". The
     * values are read when the node info is built, so later text changes are picked up.
     */
    private fun setupOrderDetailsAccessibility() {
        binding?.orderDetails?.let { orderDetails ->
            orderDetails.root.setAccessibilityDelegate(object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.contentDescription = listOf(
                        orderDetails.orderDetailsPrice.text,
                        orderDetails.orderDetailsPayment.text,
                        selectedOptions.joinToString()
                    ).joinToString(", ")
                }
            })
        }
    }

    /**
     * The peek height defaults to header plus footer. When the first two address rows are already
     * laid out, it becomes header, both rows, dimen_8 and the bottom inset (system bars and
     * cutout), without the footer. Example: header 120, rows 80 and 90, margin 16 and inset 48
     * give 354. Rows not yet bound have null heights and keep the default.
     */
    private fun updateOrderSheetPeekHeight() {
        val bottomMargin = resources.getDimensionPixelSize(DimenIds.dimen_8)
        val bottomInset: Int = binding?.root
            ?.let { ViewCompat.getRootWindowInsets(it) }
            ?.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            ?.bottom
            .orZero()

        val orderDetails = binding?.orderDetails
        orderDetails?.orderDetailsHeader?.measure(
            View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        orderDetails?.orderDetailsFooter?.measure(
            View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        var peekHeight = orderDetails?.orderDetailsHeader?.measuredHeight.orZero() +
                orderDetails?.orderDetailsFooter?.measuredHeight.orZero()

        val firstAddressHeight: Int? = orderDetails?.orderDetailsAddressList?.findViewHolderForAdapterPosition(0)?.itemView?.height
        val secondAddressHeight: Int? = orderDetails?.orderDetailsAddressList?.findViewHolderForAdapterPosition(1)?.itemView?.height

        orderSheetBehavior?.let { behavior ->
            val heights = allNotNull(firstAddressHeight, secondAddressHeight)
            if (heights != null) {
                peekHeight = orderDetails?.orderDetailsHeader?.measuredHeight.orZero() +
                        heights[0] + heights[1] + bottomMargin + bottomInset
            }
            behavior.peekHeight = peekHeight
        }
    }

    /**
     * Mark-and-sweep over markerPairs. First every marker is flagged unseen. Each driver in the
     * new list then flags or moves its marker, or starts adding one. Any marker still unseen is
     * removed from the map and the list, and if it was the selected one, the selection and dots
     * are cleared. New markers join the list only after their image loads, so this sweep does not
     * see them.
     */
    private fun updateDrivers(driversData: List<DriverData>) {
        this.driversData = driversData

        markerPairs?.replaceAll { Pair(it.first, false) }

        for (item in driversData) updateDriverMarker(item)

        val pairIterator = markerPairs?.iterator()

        // Removing through the iterator keeps the walk valid while entries are deleted.
        while (pairIterator != null && pairIterator.hasNext()) {
            val element = pairIterator.next()

            if (element.second)
                continue

            val marker: MapMarker? = element.first
            if (marker != null) {
                marker.remove()
                pairIterator.remove()

                if (element.first == selectedMarker) {
                    clearSelectedDriver()
                }
            }
        }
    }

    /**
     * Finds the marker whose tag equals the driver's userId as a string. A match is flagged seen
     * and, if the driver moved, animated over 10 seconds to the new location, turned to the
     * bearing from the old position to the new one. With no match, a new marker is requested.
     */
    private fun updateDriverMarker(driver: DriverData) {
        val indices: Iterable<Int> = markerPairs?.indices ?: emptyList()
        for (i in indices) {
            val marker: MapMarker? = markerPairs?.get(i)?.first
            if (marker == null || marker.tag != driver.userId.toString()) {
                continue
            }

            // Either coordinate must differ by more than 0.0000005 degrees for the marker to move,
            // and either way it is still flagged as seen below.
            driver.location?.let { curLoc ->
                val shouldAnimate =
                    Math.abs(curLoc.latitude - marker.location.latitude) > 0.0000005
                            || Math.abs(curLoc.longitude - marker.location.longitude) > 0.0000005
                if (shouldAnimate) {
                    marker.animateTo(
                        curLoc.copy(
                            bearing = marker.location.bearingTo(curLoc),
                        ),
                        10000L,
                        markerMoveListener
                    )
                }
            }

            // Also set when the driver's location is null, so that marker survives the sweep.
            markerPairs?.set(i, Pair(marker, true))
            return
        }

        addDriverMarker(driver)
    }

    /**
     * No marker is added for a driver without a location. The marker is created only after its
     * image loads, centered on the location with the top z-index, and appended already flagged as
     * seen. While the map controller is missing, nothing is appended.
     */
    private fun addDriverMarker(driver: DriverData?) {
        if (driver == null) {
            return
        }
        val currentLocation: Location = driver.location ?: return

        mapDisposables.add(
            loadMarkerImage(getMarkerUrl(driver))
                .subscribe { drawable ->
                    val createdMarker = mapDelegate?.addMarker(
                        driver.userId.orZero().toString(),
                        currentLocation,
                        drawable,
                        ZoomMode.TopZIndex,
                        MapMarker.Anchor.CenterAnchor
                    )

                    if (createdMarker != null) {
                        markerPairs?.add(Pair(createdMarker, true))
                    }
                }
        )
    }

    /**
     * Reloads the driver's own marker image for marker and sets it as the icon again; a marker
     * with no matching driver is left alone.
     */
    private fun restoreMarkerIcon(marker: MapMarker?) {
        val driverData: DriverData = findDriverByMarker(marker) ?: return

        mapDisposables.add(
            loadMarkerImage(getMarkerUrl(driverData))
                .subscribe { loadedDrawable ->
                    marker?.setIcon(loadedDrawable)
                }
        )
    }

    /**
     * Wraps a Glide load into a Single by handing the emitter to ViewHolderTarget, so that target
     * decides what the Single emits. The request is bound to this fragment and uses markerOptions.
     */
    private fun loadMarkerImage(markerUrl: String?): Single<Drawable> {
        return Single.create { emitter ->
            Glide.with(this@ClientSearchDriverFragment)
                .asDrawable()
                .load(markerUrl)
                .apply(markerOptions)
                .into(ViewHolderTarget(emitter))
        }
    }

    /**
     * restoreMarkerIcon receives selectedMarker before it is set to null, then the dots animation
     * stops and the selection is forgotten.
     */
    private fun clearSelectedDriver() {
        restoreMarkerIcon(selectedMarker)
        driverSearchDisposable?.dispose()
        binding?.clientSearchdriverThinkingDots?.stopAnimation()

        selectedMarker = null
    }

    /**
     * With an empty marker list the selection is cleared. Otherwise one marker among those
     * isMarkerVisible accepts is picked at random. If it differs from the current one, the dots
     * move above it and restart their animation. If none pass the check, or markerPairs is null,
     * the selection is cleared too.
     */
    private fun selectRandomDriver() {
        val pairs = markerPairs
        if (pairs != null && pairs.isEmpty()) {
            clearSelectedDriver()
            return
        }
        val drivers: List<MapMarker> =
            markerPairs?.stream()
                ?.filter { isMarkerVisible(it.first) }
                ?.map { it.first }
                ?.collect(Collectors.toList())
                ?: emptyList()
        if (drivers.isNotEmpty()) {
            val driver = drivers[Random().nextInt(drivers.size)]
            if (driver != selectedMarker) {
                mapDelegate?.toScreenPoint(driver.location)?.let { moveDotsView(it, selectedMarker != driver) }

                selectedMarker = driver
            }
        } else {
            clearSelectedDriver()
        }
    }

    /**
     * Converts two screen points into map locations and lets checkLocations decide for the
     * marker's location. The first point is the sheet's left edge at its current y; the second is
     * the sheet width across and the dots' measured height down. Returns false while the binding
     * or the map controller is missing. The dots view is measured first if it has no size yet.
     */
    private fun isMarkerVisible(marker: MapMarker): Boolean {
        val dotsView = binding?.clientSearchdriverThinkingDots
        val sheetRoot: View? = binding?.searchDriverSheet?.root
        val delegate = mapDelegate
        if (dotsView != null && sheetRoot != null && delegate != null) {
            if (dotsView.measuredWidth == 0 || dotsView.measuredHeight == 0) {
                dotsView.measure(-2, -2)
            }
            val topLeft = Point(0, sheetRoot.y.toInt())
            val bottomRight = Point(sheetRoot.measuredWidth, dotsView.measuredHeight)
            return delegate.checkLocations(delegate.fromScreenPoint(topLeft), delegate.fromScreenPoint(bottomRight), marker.location)
        }
        return false
    }

    /**
     * Centers the dots horizontally on the point and puts their top one and a half heights above
     * it. Example: point (540, 900) with a 60×40 view gives x 510 and y 840. The y is kept in
     * dotsViewY for animateMapWeight.
     */
    private fun moveDotsView(coordinates: Point, needRestartAnimation: Boolean) {
        binding?.clientSearchdriverThinkingDots?.apply {
            val x = coordinates.x - measuredWidth / 2f
            val y = coordinates.y - measuredHeight * 1.5f

            this.x = x
            this.y = y

            dotsViewY = y

            show()

            if (needRestartAnimation) {
                startAnimation()
            }
        }
    }

    /**
     * Animates the fill container's weight from weightOld to 1 - height / display height, so the
     * map shrinks as the sheet content grows. Example: from 0.7 with height 600 on a 2400 px
     * display, the target is 0.75. Every frame re-centers the camera on lastDriverLocation at zoom
     * 16, anchored at the map-center view's top-left. Without a context, 0.3 × height stands in
     * for the display height.
     */
    private fun animateMapWeight(
        weightOld: Float,
        height: Float,
        duration: Long = 500L,
        needToAnimateThinkingDrivers: Boolean = true
    ) {
        val maxHeight: Float = context?.resources?.displayMetrics?.heightPixels?.toFloat() ?: (height * 0.3f)

        val newRatio = 1 - height / maxHeight

        // Cancelling the previous animator still fires its end listener, because Android animators
        // call onAnimationEnd after a cancel, so that run's target is written to sheetRatio.
        sheetWeightAnimator?.cancel()
        sheetWeightAnimator?.removeAllUpdateListeners()

        sheetWeightAnimator = ValueAnimator.ofFloat(weightOld, newRatio)
        sheetWeightAnimator?.setDuration(duration)
        var lastWeight = weightOld
        sheetWeightAnimator?.addUpdateListener { animation ->
            val weight = animation.animatedValue as Float
            binding?.clientSearchdriverFillContainer?.layoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, weight)
            binding?.clientSearchdriverMapCenter?.let {
                val point = Point(it.left, it.top)
                lastDriverLocation?.let { location ->
                    mapDelegate?.moveCameraToScreenPoint(location, 16f, point)
                }
            }
            // Once the dots are placed, they shift by half the weight change times the display
            // height, keeping them over the marker as the map resizes. Example: lastWeight 0.7,
            // weight 0.65 and 2400 px lower y by 60 px. While no dots are placed, a random driver
            // is picked on each frame instead.
            if (needToAnimateThinkingDrivers) {
                if (dotsViewY > 0) {
                    val y = dotsViewY - (lastWeight - weight) * maxHeight / 2
                    dotsViewY = y
                    lastWeight = weight
                    binding?.clientSearchdriverThinkingDots?.y = y
                } else {
                    selectRandomDriver()
                }
            }
        }

        sheetWeightAnimator?.start()

        sheetWeightAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                sheetRatio = newRatio
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        // A refresh is requested on each call, as soon as the animation starts.
        viewModel.startRefreshing()
    }

    /**
     * Grows the search sheet over two seconds, from the order container's measured height to the
     * sum of title, price, buttons and bottom inset. The raise button and the high-rate block are
     * added when visible. Each frame sets halfExpandedRatio to height / screenHeight and reapplies
     * STATE_HALF_EXPANDED so the sheet follows, and the fill weight takes the rest. Example: 100 +
     * 150 + 120 + 48 + 80 = 498 px on a 2400 px screen ends with sheetRatio ≈ 0.79.
     */
    private fun animateSheetExpansion() {
        sheetHeightAnimator?.cancel()
        sheetHeightAnimator?.removeAllUpdateListeners()

        val bottomInset: Int = binding?.root
            ?.let { ViewCompat.getRootWindowInsets(it) }
            ?.getInsets(WindowInsetsCompat.Type.systemBars())
            ?.bottom
            .orZero()

        val sheet = binding?.searchDriverSheet
        val startHeight = sheet?.searchDriverOrderContainer?.measuredHeight.orZero().toFloat()

        var targetHeight = sheet?.clientSearchdriverTitle?.measuredHeight.orZero() +
                sheet?.searchDriverPriceContainer?.measuredHeight.orZero() +
                sheet?.searchDriverButtonsContainer?.measuredHeight.orZero() + bottomInset

        if (sheet != null && sheet.clientSearchdriverBtnRaise.visibility == VISIBLE) {
            targetHeight += sheet.clientSearchdriverBtnRaise.measuredHeight
        }

        if (sheet != null && sheet.highrate.root.visibility == VISIBLE) {
            targetHeight += sheet.highrate.root.measuredHeight
        }

        sheetHeightAnimator = ValueAnimator.ofFloat(startHeight, targetHeight.toFloat())
        sheetHeightAnimator?.setDuration(2000) // Длительность анимации
        sheetHeightAnimator?.interpolator = DecelerateInterpolator() // Плавное замедление

        sheetHeightAnimator?.addUpdateListener { animation ->
            val height = animation.animatedValue as Float
            mainSheetBehavior?.halfExpandedRatio = height / screenHeight

            mainSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED

            // Обновление высоты fillContainer
            binding?.clientSearchdriverFillContainer?.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1 - (height / screenHeight))

            // Центрирование водителей
            binding?.clientSearchdriverMapCenter?.let {
                val center = Point(it.left, it.top)
                lastDriverLocation?.let { location ->
                    mapDelegate?.moveCameraToScreenPoint(location, 16f, center)
                }
            }
        }

        sheetHeightAnimator?.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {}
            // Also fires after a cancel, so a cancelled expansion still enables dragging and
            // attaches the state callback.
            override fun onAnimationEnd(animation: Animator) {
                sheetRatio = 1 - (targetHeight.toFloat() / screenHeight)
                onSheetAnimationEnd()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        sheetHeightAnimator?.start()
    }

    /**
     * Runs a back-and-forth loop. Each step starts a two-second scroll to the bottom or the top,
     * flips direction and reposts itself four seconds later. scrollRange is taken once, from the
     * child and view heights, when the loop starts. The loop ends at the first step after
     * highRateScrolling turns false, or when onDestroyView removes the handler's callbacks.
     */
    private fun animateHighRateScroll(scrollView: ScrollView) {
        val scrollRange = scrollView.getChildAt(0).height - scrollView.height
        val scrollStep: Runnable = object : Runnable {
            private var scrollDown = true
            override fun run() {
                if (!highRateScrolling) return
                val targetScrollY = if (scrollDown) scrollRange else 0

                scrollAnimator = ObjectAnimator.ofInt(scrollView, "scrollY", targetScrollY).apply {
                    duration = 2000 // Длительность движения (2 секунды)
                    start()
                }

                scrollDown = !scrollDown

                handler?.postDelayed(this, 4000) // Ждём 4 сек перед новым движением
            }
        }
        handler?.post(scrollStep)
    }

    /**
     * The guard keeps a single loop running. The touch listener consumes every touch, so the user
     * cannot scroll the block. The loop starts after the next layout pass, when heights are known,
     * and the listener removes itself so it runs once.
     */
    private fun startHighRateScrolling() {
        if (highRateScrolling) return
        highRateScrolling = true
        binding?.let { currentBinding ->
            val scrollView = currentBinding.searchDriverSheet.highrate.highrateScrollview
            scrollView.setOnTouchListener { _, _: MotionEvent -> true }

            scrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    animateHighRateScroll(scrollView)
                }
            })
        }
    }

    /**
     * Remembers the location for later animation frames and centers the camera on it at zoom 16,
     * anchored at the map-center view's top-left. It then asks for a refresh, and does nothing
     * without a binding.
     */
    private fun centerMapOn(location: Location) {
        binding?.clientSearchdriverMapCenter?.let { map ->
            val center = Point(map.left, map.top)

            lastDriverLocation = location
            mapDelegate?.moveCameraToScreenPoint(location, 16f, center)
            viewModel.startRefreshing()
        }
    }

    /**
     * Posted rather than run directly, so it runs after the work already queued on the main
     * thread.
     */
    private fun moveCamera(location: Location) {
        handler?.post {
            centerMapOn(location)
        }
    }

    /**
     * Announces the offer count through a plural resource, then focuses the first bid after 500
     * ms. Only the change from zero to at least one bid collapses the open sheets, so the list
     * comes into view: 0 → 2 collapses, 2 → 3 does not. The list then scrolls back to the top.
     */
    private fun onBidsChanged(count: Int, shouldAnnounce: Boolean) {
        if (shouldAnnounce) {
            binding?.clientSearchdriverBidList?.announceForAccessibility(
                resources.getQuantityString(PluralRes.driver_offers, count, count)
            )
        }
        handler?.postDelayed({ focusFirstBid() }, 500L)

        // Если прошли с 0 -> 1
        if (previousBidCount == 0 && count >= 1) {
            // Сворачиваем основной sheet поиска
            mainSheetBehavior?.let { sheet ->
                if (sheet.isOpened()) {
                    sheet.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
            // Сворачиваем шит заказа, если открыт
            orderSheetBehavior?.let { sheet ->
                if (sheet.isOpened()) {
                    sheet.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }

        previousBidCount = count

        binding?.clientSearchdriverBidList?.scrollToPosition(0)
    }

    /**
     * Leaves focus alone if any visible bid already has accessibility focus; otherwise the first
     * visible row sends a focus event. With an empty list both positions are -1 (NO_POSITION), no
     * view is found, and nothing is sent.
     */
    private fun focusFirstBid() {
        val layoutManager = binding?.clientSearchdriverBidList?.layoutManager
        if (layoutManager !is LinearLayoutManager) {
            return
        }
        val linearLayoutManager: LinearLayoutManager? =
            binding?.clientSearchdriverBidList?.layoutManager as? LinearLayoutManager
        val first = linearLayoutManager?.findFirstVisibleItemPosition().orZero()
        val last = linearLayoutManager?.findLastVisibleItemPosition().orZero()
        for (position in first..last) {
            val view: View? = linearLayoutManager?.findViewByPosition(position)

            if (view != null && view.hasAccessibilityFocus()) {
                return
            }
        }

        linearLayoutManager?.findViewByPosition(first)?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    /**
     * Matches the map weight to the visible sheet content for each settled state. Collapsed uses
     * the title plus the high-rate block; expanded uses the whole order container. Half-expanded
     * adds price, buttons, dimen_8 and a visible raise button to that peek part. Other states,
     * such as dragging or settling, change nothing. Example: half-expanded with 150 + 120 + 16 +
     * 80 and a 100 px title animates to 466 px.
     */
    private fun onSheetStateChanged(@BottomSheetBehavior.State state: Int?) {
        val bottomMargin: Int? = context?.resources?.getDimensionPixelSize(DimenIds.dimen_8)
        val sheet = binding?.searchDriverSheet
        when (state) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                var initialPeekHeight = sheet?.clientSearchdriverTitle?.measuredHeight.orZero()

                if (sheet != null && sheet.highrate.root.visibility == VISIBLE) {
                    initialPeekHeight += sheet.highrate.root.measuredHeight
                }

                animateMapWeight(sheetRatio, initialPeekHeight.toFloat())
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
                val bottomYVal = sheet?.searchDriverOrderContainer?.measuredHeight.orZero()

                animateMapWeight(sheetRatio, bottomYVal.toFloat())
            }
            BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                var height = sheet?.searchDriverPriceContainer?.measuredHeight.orZero() +
                        sheet?.searchDriverButtonsContainer?.measuredHeight.orZero() + bottomMargin.orZero()
                if (sheet != null && sheet.clientSearchdriverBtnRaise.visibility == VISIBLE) {
                    height += sheet.clientSearchdriverBtnRaise.measuredHeight
                }
                var peekHeight = sheet?.clientSearchdriverTitle?.measuredHeight.orZero()
                if (sheet != null && sheet.highrate.root.visibility == VISIBLE) {
                    peekHeight += sheet.highrate.root.measuredHeight
                }

                animateMapWeight(sheetRatio, (height + peekHeight).toFloat())
            }
        }
    }

    /**
     * Runs from the 1800 ms timer in startSearchAnimation.
     */
    private fun onSearchTimeout() {
        if (timeoutAnimationEnabled) {
            animateSheetExpansion()
        } else {
            onSheetAnimationEnd()
        }
    }

    /**
     * Ends the opening sequence. The sheet becomes draggable, heights are recomputed against the
     * final content, and only now is the state callback attached. The scripted state changes
     * before this point therefore never reach onSheetStateChanged.
     */
    private fun onSheetAnimationEnd() {
        mainSheetBehavior?.isDraggable = true
        updateSheetHeights()

        setupSheetCallback()

        viewModel.onSheetExpanded()
    }

    private fun showCancelOrderDialog() {
        ClientCancelOrderDialog().show(childFragmentManager, "cancelDialog")
    }

    /**
     * Uses the same tag as the slot dialog, which is the tag dismissTimeoutRepeatDialog looks up.
     */
    private fun showClassicTimeoutRepeatDialog(text: String, description: String) {
        ClassicTimeoutRepeatDialog
            .newInstance(text, description)
            .show(childFragmentManager, "timeoutRepeatDialog")
    }

    private fun showSlotTimeoutRepeatDialog(text: String, description: String) {
        SlotTimeoutRepeatDialog
            .newInstance(text, description)
            .show(childFragmentManager, "timeoutRepeatDialog")
    }

    /**
     * Routes dialog results to the view model by result key. The repeat and cancel results carry a
     * SearchStopReason under ARG_REASON and are ignored when it is missing or of another type.
     */
    private fun setupResultListeners() {
        setResultListener("RESULT_ON_REPEAT_CLICK") { result ->
            (result.get("ARG_REASON") as? SearchStopReason)?.let { reason ->
                viewModel.repeatOrder(reason)
            }
        }

        setResultListener("RESULT_ON_CANCEL_CLICK") { result ->
            (result.get("ARG_REASON") as? SearchStopReason)?.let { reason ->
                viewModel.onRepeatOrderCancelled(reason)
            }
        }

        setResultListener("RESULT_LIMIT_SHOWED") {
            viewModel.trackCancelBidsLimit()
        }

        setResultListener("RESULT_ON_REPEAT_CLICK") { result ->
            (result.get("ARG_REASON") as? SearchStopReason)?.let { reason ->
                viewModel.repeatOrder(reason)
            }
        }
        setResultListener("RESULT_ON_CANCEL_CLICK") { result ->
            (result.get("ARG_REASON") as? SearchStopReason)?.let { reason ->
                viewModel.onRepeatOrderCancelled(reason)
            }
        }
        setResultListener("RESULT_CANCEL_CLICKED") {
            viewModel.cancelOrder()
        }
    }

    /**
     * Linear search for the driver whose userId string equals the marker's tag. A tag read that
     * throws counts as no match.
     */
    private fun findDriverByMarker(marker: MapMarker?): DriverData? {
        val drivers = driversData
        if (drivers != null && marker != null) {
            for (driverData in drivers) {
                var id: String? = null
                try {
                    id = marker.tag
                } catch (e: Exception) {
                }
                if (id != null && id == driverData.userId.toString()) return driverData
            }
        }
        return null
    }

    /**
     * The dark marker url is used only in dark theme and only when non-empty; otherwise markerV2
     * is returned, which may itself be null.
     */
    private fun getMarkerUrl(driver: DriverData?): String? {
        if (driver == null) return null
        val isDark = activity?.let { isDarkTheme(it) } == true
        val darkUrl: String? = driver.darkMarkerV2
        return if (!isDark || darkUrl.isNullOrEmpty()) driver.markerV2 else darkUrl
    }

    /**
     * On API 30 and up, uses the current window bounds height, falling back to the field's current
     * value when no window manager is found. Below 30, uses the display metrics.
     */
    private fun resolveScreenHeight(): Int {
        return if (Build.VERSION.SDK_INT >= 30) {
            val windowManager = context?.let { ContextCompat.getSystemService(it, WindowManager::class.java) }
            windowManager?.currentWindowMetrics?.bounds?.height() ?: screenHeight
        } else {
            resources.displayMetrics.heightPixels
        }
    }

    /**
     * The bid list's top margin follows the top bar inset. The order container's bottom padding is
     * the bottom inset plus dimen_8, and the details container's bottom margin is the bottom
     * inset. Returning CONSUMED stops the insets from reaching child views, and the listener
     * reruns on every inset dispatch.
     */
    private fun applyWindowInsets(): SearchingBinding? {
        binding?.let { b ->
            ViewCompat.setOnApplyWindowInsetsListener(b.root) { _, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val bottomMargin = resources.getDimensionPixelSize(DimenIds.dimen_8)

                val bidList = b.clientSearchdriverBidList
                val params = bidList.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = bars.top
                bidList.layoutParams = params

                b.searchDriverSheet.searchDriverOrderContainer.apply {
                    setPadding(paddingLeft, paddingTop, paddingRight, bars.bottom + bottomMargin)
                }
                b.orderDetails.orderDetailsContainer.updateBottomMargin(bars.bottom)

                WindowInsetsCompat.CONSUMED
            }
        }

        return binding
    }

    /**
     * User panning is switched off, so only the code here moves the camera; then the view model is
     * asked to update the route.
     */
    private fun onMapDelegateReady(mapDelegate: MapController) {
        this.mapDelegate = mapDelegate
        this.mapDelegate?.setScrollEnabled(false)
        viewModel.updateRoute()
    }

    override val layoutRes: Int get() = LayoutIds.layout_search_driver

    /**
     * Screen height and handler come first, since later steps read them, and the binding is bound
     * before any view access. State collectors start only when the view lifecycle reaches STARTED,
     * after this method returns, so mainSheetBehavior is set before they first run. The opening
     * timers start last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        screenHeight = resolveScreenHeight()

        handler = Handler()

        // Reading the lazy property creates the view model here, before the binding and the
        // observers.
        viewModel

        binding = SearchingBinding.bind(view)

        binding?.clientSearchdriverProtection?.applyProtection(2)

        (activity as? FragmentViewHost)?.onFragmentViewCreated()
        applyWindowInsets()

        (childFragmentManager.findFragmentById(ViewIds.map) as? MapFragment)
            ?.let {
                // The controller arrives asynchronously; until then, marker and camera calls meet
                // a null mapDelegate and do nothing.
                mapDisposables.add(it.observeMap().subscribe { delegate -> onMapDelegateReady(delegate) })
            }
        markerPairs = ArrayList()

        binding?.clientSearchdriverBidList?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            addOnScrollListener(BidsScrollListener(this))
            adapter = viewModel.bidsAdapter
        }

        binding?.orderDetails?.orderDetailsAddressList?.apply {
            adapter = addressAdapter
            // Vertical scrolling and nested scrolling are off, so the address list lays out its
            // rows inside the sheet instead of scrolling.
            layoutManager = object : LinearLayoutManager(requireContext()) {
                override fun canScrollVertically(): Boolean = false
            }
            isNestedScrollingEnabled = false
        }

        binding?.clientSearchdriverPulsator?.start()

        collectFlow(viewModel.commands, ::handleCommand)

        observeScreenState()
        observePriceButtons()
        observeOrderDetails()
        observeHighRate()
        setupResultListeners()

        mainSheetBehavior = binding?.searchDriverSheet?.root?.let { BottomSheetBehavior.from(it) }

        setupOrderDetailsSheet()
        startSearchAnimation()
    }

    /**
     * Injection happens here, before onViewCreated first reads viewModel.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        lifecycleHelper.inject(this)
    }

    override fun onStart() {
        super.onStart()

        // Passes the dark-theme flag (null without an activity) and resets the activity's
        // ActionGuard if it has one.
        viewModel.onStart(activity?.let { isDarkTheme(it) })
        (activity as? ActionGuard)?.reset()
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
        driverSearchDisposable?.dispose()
    }

    /**
     * Stops the scroll loop, cancels its animator and drops every pending handler callback (bid
     * focus, back-press reset, camera moves) before releasing the binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        highRateScrolling = false
        scrollAnimator?.cancel()
        handler?.removeCallbacksAndMessages(null)
        backPressCount = 0
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the sheet animators and drops their listeners (the scroll loop ended with the view),
        // then disposes both subscription groups.
        sheetWeightAnimator?.cancel()
        sheetWeightAnimator?.removeAllUpdateListeners()
        sheetHeightAnimator?.cancel()
        sheetHeightAnimator?.removeAllUpdateListeners()
        viewModel.onDestroy()
        disposables.dispose()
        mapDisposables.dispose()
    }

    /**
     * Back always counts as handled. An open search or details sheet collapses first and resets
     * the count. Otherwise the first press shows a message and arms backPressCount for three
     * seconds, and a second press within that window finishes the activity.
     */
    override fun onBackPressed(): Boolean {
        if ((mainSheetBehavior != null) && mainSheetBehavior!!.isOpened()) {
            mainSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            backPressCount = 0
        } else if ((orderSheetBehavior != null) && orderSheetBehavior!!.isOpened()) {
            orderSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            backPressCount = 0
        } else if (backPressCount > 0) {
            requireActivity().finish()
        } else {
            backPressCount++
            showMessage(getString(StringRes.press_back_again_to_exit))

            handler?.postDelayed({ backPressCount = 0 }, 3000L)
        }
        return true
    }

    private fun showMessage(message: String) {
        binding?.let { it.root.showSnackbar(message) }
    }

    /**
     * Dispatches one-off commands from the view model; types not listed are ignored.
     */
    private fun handleCommand(command: ViewCommand) {
        when (command) {
            is ShowCancelDialogCommand -> showCancelOrderDialog()
            is SetOrderTypeAction -> updateDrivers(command.drivers)
            is SelectRandomDriverCommand -> selectRandomDriver()
            is ClearSelectedDriverCommand -> clearSelectedDriver()
            is ShowToastMessageCommand -> showMessage(command.message.orEmpty())
            is AnnouncePriceCommand -> announcePrice()
            is ShowLocationCommand -> moveCamera(command.location)
            is ShowClassicTimeoutRepeatDialogCommand -> showClassicTimeoutRepeatDialog(
                command.text,
                command.description
            )
            is ShowSlotTimeoutRepeatDialogCommand -> showSlotTimeoutRepeatDialog(
                command.text,
                command.description
            )
            is DismissTimeoutRepeatDialogCommand -> dismissTimeoutRepeatDialog()
            is OnBidsChangedCommand -> onBidsChanged(command.count, command.shouldAnnounce)
        }
    }

    /**
     * Picks the announcement for an enabled or a disabled raise button and fills in the current
     * price text and the raise button's label.
     */
    private fun announcePrice() {
        val raiseButton = binding?.searchDriverSheet?.clientSearchdriverBtnRaise
        val bidsText: CharSequence? = binding?.searchDriverSheet?.clientSearchdriverPrice?.text
        val textRes: Int = if (raiseButton != null && raiseButton.isEnabled) {
            StringRes.price_announcement_raise_enabled
        } else {
            StringRes.price_announcement_raise_disabled
        }
        binding?.searchDriverSheet?.clientSearchdriverPrice?.announceForAccessibility(
            getString(textRes, bidsText, raiseButton?.text)
        )
    }

    /**
     * Covers both dialog types because they share one tag, and does nothing when neither is shown.
     */
    private fun dismissTimeoutRepeatDialog() {
        (childFragmentManager.findFragmentByTag("timeoutRepeatDialog") as? DialogFragment)?.dismiss()
    }

    private fun loadUserAvatar(userAvatar: String) {
        binding?.clientSearchdriverUserAvatar?.let { userAvatarView ->
            userAvatarView.loadImage(userAvatar, null, true, 10f, true, true, true, DimensionUtils.dpToPxSystem(2))
        }
    }

    companion object

    /**
     * Function form of a view model lookup. It builds a ViewModelProvider over owner with the
     * factory below, so the instance is kept in the owner's ViewModelStore and later lookups
     * return it.
     */
    private class ViewModelGetter(
        private val owner: ViewModelStoreOwner,
        private val fragment: ClientSearchDriverFragment
    ) : Function0<ViewModel> {
        override fun invoke(): ViewModel {
            val factory = ViewModelFactory(fragment)
            return ViewModelProvider(owner, factory).get(CityRadarViewModel::class.java)
        }
    }

    /**
     * Creates the model through the fragment's injected provider, so viewModelProvider must be set
     * before the first lookup.
     */
    private class ViewModelFactory(
        private val fragment: ClientSearchDriverFragment
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored: this factory only makes the fragment's CityRadarViewModel.
            return fragment.viewModelProvider.get() as T
        }
    }

    /**
     * Holds the fragment to reach its handler and animateHighRateScroll, so the loop it starts
     * still stops on highRateScrolling.
     */
    private class ScrollToBottomListener(
        private val view: ScrollView,
        private val fragment: ClientSearchDriverFragment
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // Runs once after the first layout pass, delayed by four seconds
            fragment.handler?.postDelayed({ fragment.animateHighRateScroll(view) }, 4000L)
        }
    }

    /**
     * Flow that emits isBidButtonsVisible of each state. Its collector casts, so any ViewState
     * other than ClientSearchDriverViewState throws.
     */
    private class MappedBooleanFlow(
        private val source: Flow<ViewState>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(MappedBooleanCollector(collector))
        }
    }

    private class MappedBooleanCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<ViewState> {
        override suspend fun emit(value: ViewState) {
            collector.emit((value as ClientSearchDriverViewState).isBidButtonsVisible)
        }
    }

    /**
     * Collects flow into block while lifecycleOwner is at least STARTED, restarting on each return
     * to STARTED. run suspends until the lifecycle is destroyed, so it must be called from a
     * coroutine that can stay suspended that long.
     */
    private class LifecycleCollectTask(
        private val lifecycleOwner: LifecycleOwner,
        private val flow: Flow<Any?>,
        private val block: (Any?) -> Unit
    ) {
        suspend fun run() {
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect(block)
            }
        }
    }

    /**
     * Emits decreaseButtonContentDescription of each state, with the same cast as
     * MappedBooleanCollector.
     */
    private class StringFlow(
        private val source: Flow<ViewState>
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(StringFlowCollector(collector))
        }
    }

    private class StringFlowCollector(
        private val collector: FlowCollector<String>
    ) : FlowCollector<ViewState> {
        override suspend fun emit(value: ViewState) {
            collector.emit((value as ClientSearchDriverViewState).decreaseButtonContentDescription)
        }
    }

    /**
     * Same collect-while-started behavior as LifecycleCollectTask.
     */
    private class LifecycleCollectTaskAlt(
        private val lifecycleOwner: LifecycleOwner,
        private val flow: Flow<Any?>,
        private val block: (Any?) -> Unit
    ) {
        suspend fun run() {
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect(block)
            }
        }
    }

    /**
     * Emits increaseButtonText of each state, with the same cast as the other collectors.
     */
    private class StringFlowAlt(
        private val source: Flow<ViewState>
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(StringFlowCollectorAlt(collector))
        }
    }

    private class StringFlowCollectorAlt(
        private val collector: FlowCollector<String>
    ) : FlowCollector<ViewState> {
        override suspend fun emit(value: ViewState) {
            collector.emit((value as ClientSearchDriverViewState).increaseButtonText)
        }
    }

    /**
     * Adapts a plain callback to FlowCollector; runStartedCollectionTask reaches it from outside
     * the class.
     */
    class FunctionSinkThird(
        private val block: (Any?) -> Unit
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            block(value)
        }
    }
}
