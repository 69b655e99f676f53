/*
 * Drives a driver's single-ride screen: a map with the driver, point A, point B and waypoint
 * markers plus a route polyline, under a bottom sheet of order details, timers, buttons and
 * dialogs. CityOrderPresenter pushes state in through the RideView overrides, and taps, menu picks
 * and dialog callbacks go back out to presenter methods. binding exists only between onViewCreated
 * and onDestroyView, so nearly every UI call is null-safe and silently does nothing outside that
 * window. map is lateinit and is assigned only when the MapFragment emits its controller, so
 * marker, route and camera calls must come after that. onAttach resolves the keyed component for
 * tenderId, onViewCreated binds views and attaches the presenter, onDestroyView detaches it, and
 * onDestroy releases the presenter and keyed component only when isFinishing() is true.
 */
package com.obsazo.taxi.rides.ui.driver.navigationMap

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.applyStyle
import app.driver.city.CityOrderPresenter
import app.driver.city.RideScreenView as RideView
import app.ui.events.Tooltip
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.base.BackPressHandler
import com.obsazo.taxi.rides.core.common.base.FragmentViewHost
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.data.data.SafetyData
import com.obsazo.taxi.rides.core.map.ui.MapFragment
import com.obsazo.taxi.rides.customViews.dialogs.BlackListDialog
import com.obsazo.taxi.rides.data.mapper.SafetyParamsMapper
import com.obsazo.taxi.rides.feature.infopanel.entity.InfoPanelData
import com.obsazo.taxi.rides.feature.infopanel.ui.InfoPanel
import com.obsazo.taxi.rides.feature.tooltip.uiTooltip.TooltipView
import com.obsazo.taxi.rides.features.safety_dialog.SafetyDialog
import com.obsazo.taxi.rides.messenger.chat.ChatModule
import com.obsazo.taxi.rides.messenger.chat.ui.ChatButtonData
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import com.obsazo.taxi.rides.ui.driver.common.DriverNavigatorSuggestDialog
import com.obsazo.taxi.rides.ui.driver.main.city.carfeedtimes.LorvoVioArrivalTimeChooserDialog
import com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs.CityDriverCallSenderOrRecipientDialogFragment
import com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs.LorvoVioCancelOrderDialog
import com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs.LorvoVioCancelOtherReasonDialog
import com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs.LorvoVioCancelReasonChooserDialog
import com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs.LorvoVioOrderCancelledByClientDialog
import com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs.LorvoVioOrderPriceChangeAcceptDialog
import com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs.LorvoVioOrderPriceChangeDeclineDialog
import com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs.LorvoVioOrderPriceChangeDialog
import com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs.LorvoVioOrderPriceChangePendingDialog
import com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs.LorvoVioOrderProblemChooserDialog
import com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs.LorvoVioProblemOtherReasonDialog
import com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs.DriverConfirmDoneDialog
import com.obsazo.taxi.rides.ui.driver.newfreeorder.DriverNewFreeOrderDialog
import com.obsazo.taxi.rides.ui.driver.reviewClient.ReviewClientDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.common.copyToClipboard
import app.common.createDialog
import app.common.DimensionUtils.dpToPxSystem
import app.common.empty
import app.common.intOrZero
import app.common.setActivityResultListener
import app.common.setDebouncedCheckedChangeListener
import app.common.setDebouncedClickListener
import app.common.setTextAndVisibility
import app.common.setVisibleOrGone
import databinding.RideScreenBinding
import app.component.AppComponentHolder
import app.ui.label.LabelAdapter
import com.obsazo.taxi.rides.core.data.data.label.LabelData
import logging.Logger
import app.map.MapController
import app.ui.support.Padding
import map.marker.AnimatedMarker
import app.map.marker.TextMarkerItem
import app.cytevio.NavigatorSuggestDialogParams
import app.cytevio.RouteListAdapter
import app.navigator.ExternalNavigatorHelper
import app.map3.OverlayAction
import app.map3.Polyline
import infopanel.InfoPanelType
import app.driver.rating.RatingListener
import app.driver.rating.RatingListenerSetter
import app.resources.drawables.ButtonItemUi
import app.theme.isNightMode
import app.util2.DefaultCurrencyFormatter
import app.util2.GeoCalculator
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * Besides the presenter's view contract, this class implements the listener interfaces of the
 * cancel, problem, confirm-done, blacklist, call, price-change and rating dialogs. Every such
 * callback either forwards to the presenter or dismisses a dialog.
 */
class DriverNavigationMapFragment : BaseDriverNavigationMapFragment(),
    RideView,
    LorvoVioCancelOrderDialog.CancelOrderDialogListener,
    LorvoVioCancelReasonChooserDialog.CancelReasonChooserDialogListener,
    LorvoVioCancelOtherReasonDialog.CancelOtherReasonDialogListener,
    DriverConfirmDoneDialog.ConfirmDoneDialogListener,
    LorvoVioOrderProblemChooserDialog.ProblemChooserDialogListener,
    LorvoVioProblemOtherReasonDialog.ProblemOtherReasonDialogListener,
    RouteListAdapter.OnAddressClickListener,
    RatingListener,
    BlackListDialog.BlackListClientListener,
    BackPressHandler,
    CityDriverCallSenderOrRecipientDialogFragment.ClickListener,
    LorvoVioOrderCancelledByClientDialog.Listener,
    LorvoVioOrderPriceChangeDialog.PriceChangeDialogListener,
    LorvoVioOrderPriceChangePendingDialog.PendingDialogListener {
    // Read lazily: the arguments are only set after the constructor has run.
    val tenderId: String by lazy {
        // The key matches the one written by createInstance. A missing bundle or missing key both
        // give an empty id, which is then used as-is for the keyed component lookup.
        arguments?.getString("ARG_TENDER_ID", String.empty()) ?: String.empty()
    }
    /**
     * Carries addresses to copy, from taps on the from and to texts and from route list rows. Only
     * the subscription made in onViewCreated consumes it, and a PublishRelay drops values accepted
     * while nothing is subscribed.
     */
    private val addressSubject = com.jakewharton.rxrelay3.PublishRelay.create<String>()

    /**
     * Not assigned in this class. It must be set before onCreateView, which is the first lifecycle
     * method here to call it.
     */
    lateinit var presenter: CityOrderPresenter

    lateinit var appConfiguration: AppConfiguration
    lateinit var priceGenerator: DefaultCurrencyFormatter

    /**
     * Kept so that hideSafetyTooltip can dismiss the tooltip built by showSafetyTooltip.
     */
    private var tooltipSafety: TooltipView? = null
    /**
     * Kept so that hideFromTooltip, also called from onDestroyView, can dismiss the address
     * tooltip.
     */
    private var fromTooltip: TooltipView? = null
    /**
     * Kept so that hideAutobidTooltip, also called from onDestroyView, can dismiss the tooltip
     * from showTopTooltip.
     */
    private var autobidTooltip: TooltipView? = null
    /**
     * Set in onAttach by casting the host activity. Dialogs, toasts, loaders and routing all go
     * through it, so before onAttach those calls do nothing.
     */
    private var activity: AbstractionAppCompatActivity? = null

    /**
     * Created in onViewCreated. Delayed layout retries and the back-press reset are posted on it,
     * and any post made before it exists is skipped.
     */
    private var handler: Handler? = null

    /**
     * Assigned in onMapReady. Reading it earlier throws, so showPointA, showLocations,
     * dpToPxCapped and the other map methods rely on the controller having arrived.
     */
    private lateinit var map: MapController

    /**
     * Set to null in onDestroyView, after which every binding?.-guarded call becomes a no-op.
     */
    private var binding: RideScreenBinding? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private val linearInterpolator = LinearInterpolator()
    /**
     * Each marker is created on the first show call and then moved on later calls, so the map
     * keeps one instance per id.
     */
    private var driverMarker: AnimatedMarker? = null
    /**
     * The previous route overlay. drawRoute runs its execute() before it stores the overlay for
     * the new polyline.
     */
    private var routePolyline: OverlayAction? = null
    private var pointMarkerA: AnimatedMarker? = null
    private var pointMarkerB: AnimatedMarker? = null
    private var coachMark: Tooltip? = null
    /**
     * Cached map view height, where 0 means the map has not been measured yet. Only showLocations
     * reads or writes it.
     */
    private var mapHeight = 0
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * One timestamp shared by the four debounced buttons. A tap on any of them within 500 ms of an
     * accepted tap on another is also ignored.
     */
    private var lastClickTime = 0L

    /**
     * Counts recent back presses while the sheet is collapsed. Each press adds one, and a delayed
     * post removes it three seconds later.
     */
    private var backPressCount = 0
    /**
     * How many more root layout changes will re-request layout on the text views.
     * setupLayoutListeners sets it to 5.
     */
    private var layoutRetryCount = 0

    /**
     * Holds the tooltip timers and the address-copy subscription. Disposing it in onDestroy
     * cancels any that are still pending.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * The current address-copy subscription. It is remembered so that onViewCreated can drop it
     * from the composite before subscribing again.
     */
    private var addressDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    /**
     * Runs once from onViewCreated. It shows the timer container, gives the primary progress
     * button its text and style, and colours the price text.
     */
    private fun setupConfirmButton() {
        binding?.timerContainer?.visibility = View.VISIBLE
        binding?.primaryProgressButton?.setText(2131952358)
        binding?.primaryProgressButton?.applyStyle(2132018479)
        binding?.nameText?.setTextColor(ContextCompat.getColor(requireContext(), 2131099884))
    }

    private fun stopTenderTracking() {
        // Called only from onDestroy when the fragment is finishing. It releases the component
        // that subscribeToTenderEvents looked up under the same tenderId.
        AppComponentHolder.instance.removeKeyedComponent(tenderId)
    }

    private fun hideViewOnTablet() {
        // Hides the divider only when isNightMode reports true, and otherwise leaves it unchanged.
        if (requireContext().isNightMode()) {
            binding?.dividerView?.visibility = View.GONE
        }
    }

    private fun bindAutobidSwitch() {
        // Checked-state changes are debounced at 500 ms, and each accepted change is passed to the
        // presenter as the auto-accept flag.
        binding?.onlineSwitch?.setDebouncedCheckedChangeListener(500L) { _, isChecked ->
            presenter.setAutoAcceptFlag(isChecked)
        }
    }

    private fun bindLocationButton() {
        // The cancel button's click goes to presenter.showRecipient. setCancelButtonVisible
        // controls whether the button can be tapped at all.
        binding?.cancelButton?.setOnClickListener {
            presenter.showRecipient()
        }
    }

    private fun subscribeToTenderEvents() {
        // Runs from onAttach. Because it looks up the component by tenderId, the fragment's
        // arguments must already hold the id, which createInstance ensures.
        AppComponentHolder.instance
            .getKeyedComponent(tenderId)
            .injectNavigationMapFragment(this)
    }

    /**
     * map is stored before presenter.showPanel runs, so map calls the presenter makes in response
     * find a ready controller.
     */
    private fun onMapReady(controller: MapController) {
        map = controller
        presenter.showPanel()
    }

    /**
     * Can return null. Every caller then skips adding its marker, so a later call tries again.
     */
    private fun getMarkerDrawable(ctx: Context, resId: Int) =
        ContextCompat.getDrawable(ctx, resId)


    private fun setupBottomSheet() {
        // Called only from onViewCreated after binding is set. The non-null assertion relies on
        // that order.
        val root = binding!!
        bottomSheetBehavior = BottomSheetBehavior.from(root.infoCard)
        // Removes any callback left from an earlier setup before registering a new one, so each
        // state change is handled once.
        bottomSheetCallback?.let { bottomSheetBehavior?.removeBottomSheetCallback(it) }
        bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                onSheetStateChange(newState)
            }
        }
        bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback!!)
        // The sheet starts expanded, and the callback registered above reacts to later drags and
        // to the collapse done by back presses.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED

        // Clears any global layout listener from an earlier run before creating a new one.
        binding?.infoCard?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        // A one-shot listener. On the first layout it removes itself and reports the sheet's
        // current state, so the expanded or collapsed handling runs once views have real sizes.
        layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding?.infoCard?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                onSheetStateChange(bottomSheetBehavior?.state)
            }
        }
        binding?.infoCard?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener!!)

        // Starts the layout retries only after the sheet is configured.
        setupLayoutListeners()
    }


    private fun showTopTooltip(@StringRes textResId: Int) {
        val root = binding ?: return
        // The tooltip width is the toolbar's width minus its start and end content insets. For
        // example, 1080 - (48 + 0) gives 1032 px, and with no toolbar the result is 0.
        val maxWidth =
            (binding?.toolbar?.width ?: 0) - ((binding?.toolbar?.contentInsetStart
                ?: 0) + (binding?.toolbar?.contentInsetEnd ?: 0))
        val cornerRadius = dpToPxSystem(16)
        val fillColor = ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark)
        // Centres the tooltip vertically against the toolbar. For a toolbar height of 168 and a
        // container height of 96 the offset is (168 - 96) / 2 = 36 px.
        val offsetY =
            ((binding?.toolbar?.height ?: 0) - (binding?.driverNavigationMapContainerAutobid?.height ?: 0)) / 2

        // Anchored below the autobid container, with the 16 dp corner radius also used as padding
        // on every side. A tap on it or outside it dismisses it.
        autobidTooltip = TooltipView.Builder
            .attachToActivity(root.driverNavigationMapContainerAutobid)
            .setTextResource(textResId)
            .setTextSize(2, 16f)
            .setCornerRadius(cornerRadius)
            .setMaxWidth(maxWidth)
            .setYOffset(offsetY)
            .setFillColor(fillColor)
            .setPadding(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
            .setTextGravity(Gravity.START)
            .setPosition(TooltipView.Position.BOTTOM)
            .setArrowAlignment(TooltipView.ArrowAlignment.TOOLTIP_START)
            .setHorizontalAlignment(TooltipView.HorizontalAlignment.START)
            .setDismissOnClick(true)
            .setCancelableOnOutsideTouch(true)
            .build()
    }

    // Height of the measured root layout minus a fixed 25dp margin.
    private fun computePeekOffsetDelta(): Int {
        // The root is measured at an exact width, the screen width minus 26 dp, with no height
        // limit. Its measuredHeight is therefore the content's natural height.
        val displayMetrics = resources.displayMetrics
        binding?.rootLayout?.measure(
            View.MeasureSpec.makeMeasureSpec(
                displayMetrics.widthPixels - (26 * displayMetrics.density).toInt(),
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val margin = (25 * resources.displayMetrics.density).toInt()
        // For example, at density 3 with a measured height of 900 px the result is 900 - 75 = 825.
        // Without a binding the fallback gives 75 - 75 = 0.
        return (binding?.rootLayout?.measuredHeight ?: margin) - margin
    }

    private fun getPeekOffset(): Int {
        // Re-measures on every call. showLocations calls it once per camera move.
        return computePeekOffsetDelta()
    }

    /**
     * Converts dp to px with rounding, then halves the value until it is at most half the map's
     * smaller side. For 59 dp at density 3 on a 300 x 200 map, 177 becomes 88. A map of size 0
     * yields 0.
     */
    private fun dpToPxCapped(dp: Float): Int {
        val density = requireContext().resources.displayMetrics.density
        var result = (dp * density + 0.5f).toInt()
        val minDim = min(map.view.width, map.view.height)
        while (result > minDim / 2) result /= 2
        return result
    }

    private fun showFromTooltip() {
        val root = binding ?: return
        // Shown below the from-address text. A tap on it or outside it dismisses it, and
        // hideFromTooltip can also close it.
        fromTooltip = TooltipView.Builder.attachToActivity(root.txtFrom)
            .setPosition(TooltipView.Position.BOTTOM)
            .setDismissOnClick(true)
            .setCancelableOnOutsideTouch(true)
            .setText(getString(R.string.tooltip_order_from_address))
            .setTextGravity(Gravity.CENTER)
            .build()
    }

    /**
     * Bound as the click action of the floating button's coach mark.
     */
    private fun restartOrderFromTender() {
        presenter.restartOrder()
    }

    private fun requestLayouts() {
        // Re-requests layout on the five order texts. Any exception is logged and not rethrown, so
        // callers in layout and handler callbacks keep running.
        try {
            binding?.noteText?.requestLayout()
            binding?.txtFrom?.requestLayout()
            binding?.surgeText?.requestLayout()
            binding?.nameText?.requestLayout()
            binding?.distanceText?.requestLayout()
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }

    private fun setupLayoutListeners() {
        // Resetting the counter to 5 lets only the next five root layout changes re-request
        // layout. After that the listener stays attached but does nothing.
        layoutRetryCount = 5
        binding?.rootLayout?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (layoutRetryCount > 0) {
                requestLayouts()
                layoutRetryCount--
            }
        }
        // One more layout pass one second later. If handler is still null the post is skipped.
        handler?.postDelayed({ retryLayout() }, 1000L)
    }

    private fun retryLayout() {
        requestLayouts()
    }

    private fun showSafetyTooltip(safetyText: String) {
        val root = binding ?: return
        // Anchored to the safety button, with its width limited to the from-address text's width.
        // It is 0 when that view is absent.
        tooltipSafety = TooltipView.Builder.attachToActivity(root.driverNavigationMapButtonSafety)
            .setText(safetyText)
            .setTextSize(2, 18f)
            .setArrowAlignment(TooltipView.ArrowAlignment.TARGET_VIEW_CENTER)
            .setMaxWidth(binding?.txtFrom?.width ?: 0)
            .setHorizontalAlignment(TooltipView.HorizontalAlignment.END)
            .setCancelableOnOutsideTouch(true)
            .setDismissOnClick(true)
            .build()
    }

    /**
     * Called when the start-ride button's countdown ends. It resumes the presenter's stage.
     */
    private fun onTimerFinishedFirst() {
        presenter.resumeStage()
    }

    /**
     * Posted three seconds after a counted back press, which closes the double-press window.
     */
    private fun decrementBackPress() {
        backPressCount--
    }

    /**
     * Called when the accept button's countdown ends. It does the same as the first timer's
     * finish.
     */
    private fun onTimerFinishedSecond() {
        presenter.resumeStage()
    }

    /**
     * The presenter is told about every state, including null from the layout listener when there
     * is no behaviour. Only expanded and collapsed change the layout, and all other states are
     * just reported.
     */
    private fun onSheetStateChange(newState: Int?) {
        val displayMetrics = resources.displayMetrics
        presenter.onDriverStatus(newState)
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                adjustHeightToTextLines()
            }

            BottomSheetBehavior.STATE_COLLAPSED -> {
                // Measures the footer at the full screen width with no height limit.
                binding?.footerLayout?.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        displayMetrics.widthPixels,
                        View.MeasureSpec.EXACTLY
                    ),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                // This local value is the footer's height and does not touch the mapHeight field.
                // The peek height set from it makes the collapsed sheet show exactly the footer.
                val mapHeight = binding?.footerLayout?.measuredHeight
                bottomSheetBehavior?.peekHeight = mapHeight.intOrZero()
            }
        }
    }

    /**
     * Bound to the primary progress button, and it calls startRideConfirm. Taps are accepted only
     * when more than 500 ms have passed since the last accepted debounced tap. With lastClickTime
     * at 1000, a tap at 1400 is ignored, a tap at exactly 1500 is ignored, and a tap at 1501 is
     * accepted.
     */
    private fun acceptOrderDebounced() {
        if (System.currentTimeMillis() - lastClickTime > 500) {
            lastClickTime = System.currentTimeMillis()
            presenter.startRideConfirm()
        }
    }

    /**
     * Bound to the status button. It uses the same shared 500 ms debounce and calls
     * onStatusChanged.
     */
    private fun declineOrderDebounced() {
        if (System.currentTimeMillis() - lastClickTime > 500) {
            lastClickTime = System.currentTimeMillis()
            presenter.onStatusChanged()
        }
    }

    /**
     * Bound to the refresh button, which asks the presenter to refresh the order.
     */
    private fun startTrip() {
        presenter.onOrderRefresh()
    }

    /**
     * Bound to the start-ride button. It uses the shared 500 ms debounce and calls
     * presenter.startRide.
     */
    private fun cancelOrderDebounced() {
        if (System.currentTimeMillis() - lastClickTime > 500) {
            lastClickTime = System.currentTimeMillis()
            presenter.startRide()
        }
    }

    /**
     * Pushes the current from-address text into the copy relay, which throttles and copies it.
     */
    private fun copyFromAddress() {
        addressSubject.accept(binding?.txtFrom?.text.toString())
    }

    /**
     * Bound to the next-step image, which showSecondOrderBanner makes visible.
     */
    private fun nextStep() {
        presenter.onCityResume()
    }

    /**
     * Pushes the destination text shown in surgeText into the copy relay.
     */
    private fun copyToAddress() {
        addressSubject.accept(binding?.surgeText?.text.toString())
    }

    /**
     * Bound to the arrived button. It uses the shared 500 ms debounce and calls
     * presenter.onCancelRide.
     */
    fun arrivedDebounced() {
        if (System.currentTimeMillis() - lastClickTime > 500) {
            lastClickTime = System.currentTimeMillis()
            presenter.onCancelRide()
        }
    }

    /**
     * Gives the base class the footer layout as the sheet view.
     */
    override val sheetView: View? get() {
        return binding?.footerLayout
    }

    /**
     * Gives the base class the description text, the same view that setDescription fills.
     */
    override val textView: TextView? get() {
        return binding?.distanceText
    }

    /**
     * Shows the description text, which hideDescription hides.
     */
    override fun hideLoading() {
        binding?.distanceText?.visibility = View.VISIBLE
    }

    /**
     * Hides the chat switcher, which showChatButton makes visible again.
     */
    override fun hideRideDetails() {
        binding?.chatSwitcher?.visibility = View.GONE
    }

    /**
     * The flag controls the safety button's visibility.
     */
    override fun setChatEnabled(enable: Boolean) {
        binding?.driverNavigationMapButtonSafety?.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * Makes the arrived button visible, and hideArrivedButton hides it again.
     */
    override fun showCancelDialog() {
        binding?.arrivedButton?.visibility = View.VISIBLE
    }

    /**
     * Dismisses the confirm-done dialog if it is present. dismissAllowingStateLoss also works
     * after the state has been saved.
     */
    override fun hideRouteMap() {
        val fragment = childFragmentManager.findFragmentByTag("driverConfirmDoneDialog")
        (fragment as? DialogFragment)?.dismissAllowingStateLoss()
    }

    override fun showDriverCard() {
        binding?.infoText?.visibility = View.VISIBLE
    }

    /**
     * The ids are not used. Skipping a review only closes the dialog.
     */
    override fun onReviewSkipped(orderId: Long, clientId: Long) {
        dismissReviewClientDialog()
    }

    /**
     * Each call replaces the text and the click listener, so a tap reports the title from the
     * latest call.
     */
    override fun showInfoDialog(text: String, dialogTitle: String) {
        binding?.infoText?.text = text
        binding?.infoText?.setOnClickListener {
            presenter.onInfoClick(dialogTitle)
        }
    }

    override fun showDistance() {
        binding?.distanceIcon?.visibility = View.VISIBLE
        binding?.routeDistanceText?.visibility = View.VISIBLE
    }

    override fun setCommentText(text: String) {
        binding?.commentText?.setTextAndVisibility(text)
    }

    /**
     * Shows the chat switcher on its first child. Chat counts as available only when the
     * configuration's flag is exactly true, so null counts as false.
     */
    override fun showChatButton(
        module: ChatModule,
        entityId: String,
        isCallButtonEnabled: Boolean,
        isCallOnErrorEnabled: Boolean,
        phoneNumber: String
    ) {
        binding?.chatSwitcher?.visibility = View.VISIBLE
        binding?.chatSwitcher?.displayedChild = 0
        binding?.chatButton?.setData(
            ChatButtonData(
                module.id,
                entityId,
                appConfiguration.isChatAvailable == true,
                isCallButtonEnabled = isCallButtonEnabled,
                isCallOnErrorEnabled = isCallOnErrorEnabled,
                phoneNumber = phoneNumber
            )
        )
    }

    /**
     * Shows the start-ride button with its progress full at 100.
     */
    override fun showStartRideButton() {
        binding?.startRideButton?.visibility = View.VISIBLE
        binding?.startRideButton?.progress = 100
    }

    override fun onCancelOrderClicked() {
        presenter.cancelOrder()
    }

    /**
     * The tag matches the one used in showPriceChangeDialog.
     */
    override fun dismissPriceChangeDialog() {
        activity?.dismissDialogByTag("lorvoVioOrderPriceChangeDialog")
    }

    override fun hidePassOnTheWay() {
        binding?.timerLayout?.passOnTheWayContainer?.visibility = View.GONE
    }

    /**
     * Shown through the activity under its own tag.
     */
    override fun showPriceChangeDeclinedDialog(text: String?) {
        val dialog = LorvoVioOrderPriceChangeDeclineDialog.newInstance(text)
        activity?.showDialog(dialog, "lorvoVioOrderPriceChangeDeclineDialog", true)
    }

    /**
     * The progress argument is not read. Any running animation is cancelled and the button is
     * filled to 100.
     */
    override fun completeStartRideProgress(progress: Int) {
        binding?.startRideButton?.cancelAnimation()
        binding?.startRideButton?.progress = 100
    }

    override fun hideFloatingButton() {
        binding?.floatingButton?.visibility = View.GONE
    }

    override fun setClientName(name: String) {
        binding?.noteText?.text = name
    }

    override fun showPriceChangeAcceptedDialog(text: String?) {
        val dialog = LorvoVioOrderPriceChangeAcceptDialog.newInstance(text)
        activity?.showDialog(dialog, "lorvoVioOrderPriceChangeAcceptDialog", true)
    }

    /**
     * Clicks on route list rows feed the same throttled copy relay as the address texts.
     */
    override fun onAddressClick(address: String) {
        addressSubject.accept(address)
    }

    override fun onSenderClick() {
        presenter.callSender()
    }

    override fun hidePrice() {
        binding?.nameText?.visibility = View.GONE
    }

    /**
     * The tag check keeps a second blacklist dialog from opening while one is already in the child
     * fragment manager.
     */
    override fun showBlackListDialog(clientId: Long) {
        if (childFragmentManager.findFragmentByTag("blackListDialog") == null) {
            BlackListDialog.newInstance(clientId, false).show(childFragmentManager, "blackListDialog")
        }
    }

    /**
     * The first call creates the marker under a fixed id, and later calls only move it. If the
     * drawable is missing nothing is stored, so the next call tries again.
     */
    override fun showPointA(location: Location) {
        val marker = pointMarkerA
        if (marker == null) {
            val drawable = getMarkerDrawable(requireContext(), 2131231310)
            if (drawable != null) {
                pointMarkerA = map.addMarker("POINT_MARKER_A_ID", location, drawable)
            }
        } else {
            marker.setLocation(location)
        }
    }

    /**
     * The tag matches showPriceChangePendingDialog's.
     */
    override fun dismissPriceChangePendingDialog() {
        activity?.dismissDialogByTag("lorvoVioOrderPriceChangePendingDialog")
    }

    override fun setCancelButtonVisible(isVisible: Boolean) {
        binding?.cancelButton?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun hideTimerText() {
        binding?.timerLayout?.timerText?.visibility = View.GONE
    }

    override fun showCallSenderOrRecipientDialog(
        title: String?,
        senderButtonText: String?,
        recipientButtonText: String?
    ) {
        // The choice comes back through onSenderClick or onRecipientClick.
        CityDriverCallSenderOrRecipientDialogFragment.newInstance(title, senderButtonText, recipientButtonText)
            .show(childFragmentManager, "cityDriverCallSenderOrRecipientDialog")
    }

    override fun showMessage(message: String?) {
        activity?.showToastOnUi(message)
    }

    /**
     * Resolves the string resource and shows it the same way as the String overload.
     */
    override fun showMessage(text: Int) {
        showMessage(getString(text))
    }

    override fun showCancelReasonChooser() {
        LorvoVioCancelReasonChooserDialog().show(childFragmentManager, "lorvoVioCancelReasonChooserDialog")
    }

    /**
     * Opens the problem chooser with no title.
     */
    override fun onCancelAfterAccept() {
        showDefaultProblemChooser()
    }

    /**
     * Each reason's Long key becomes the menu item id through toInt, so keys outside the Int range
     * are truncated. Items follow the map's iteration order.
     */
    override fun showProblemReasonsMenu(v: View?, reasons: Map<Long, String>) {
        val menu = PopupMenu(context, v, Gravity.START)
        for (reasonId in reasons.keys) {
            menu.menu.add(0, reasonId.toInt(), 0, reasons[reasonId])
        }
        // The presenter call's result is returned as the listener's boolean, which tells the menu
        // whether the click was handled. No anchor view is passed on.
        menu.setOnMenuItemClickListener { item ->
            presenter.onProblemReasonSelected(item.itemId, null)
        }
        menu.show()
    }

    override fun setTimerText(time: String?) {
        binding?.timerLayout?.timerText?.text = time
    }

    override fun showStatusButton() {
        binding?.statusButton?.visibility = View.VISIBLE
    }

    override fun setChatIcon(iconResId: Int) {
        binding?.chatButton?.setImageResource(iconResId)
    }

    override fun showLabels() {
        binding?.labelsList?.visibility = View.VISIBLE
    }

    /**
     * The user's answer comes back through the RESULT_NAVIGATOR_SUGGEST_POSITIVE and
     * RESULT_NAVIGATOR_SUGGEST_NEGATIVE listeners registered in onViewCreated.
     */
    override fun showNavigatorSuggestDialog() {
        val title = getString(2131952439)
        val message = getString(2131952438)
        val params = NavigatorSuggestDialogParams(title, message, true, false)
        DriverNavigatorSuggestDialog.newInstance(params).show(childFragmentManager, "DriverNavigatorSuggestDialog")
    }

    /**
     * Same pattern as showPointA, with its own id and drawable.
     */
    override fun showPointB(location: Location) {
        val marker = pointMarkerB
        if (marker == null) {
            val drawable = getMarkerDrawable(requireContext(), 2131231311)
            if (drawable != null) {
                pointMarkerB = map.addMarker("POINT_MARKER_B_ID", location, drawable)
            }
        } else {
            marker.setLocation(location)
        }
    }

    override fun hideLabels() {
        binding?.labelsList?.visibility = View.GONE
    }

    /**
     * Shows the from-address tooltip after 1 s on the main thread. Keeping the timer in
     * disposables lets onDestroy cancel it, and showFromTooltip returns early if the view is
     * already gone.
     */
    override fun scheduleFromTooltip() {
        disposables.add(
            io.reactivex.rxjava3.core.Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { showFromTooltip() }
        )
    }

    /**
     * A non-empty list gets a fresh layout manager and adapter, with this fragment handling row
     * clicks. An empty list clears the adapter, so no stale rows remain.
     */
    override fun showAddresses(addresses: List<String>) {
        if (addresses.isNotEmpty()) {
            binding?.addressesList?.layoutManager = LinearLayoutManager(activity)
            binding?.addressesList?.adapter = RouteListAdapter(2131558897, addresses, this)
        } else {
            binding?.addressesList?.adapter = null
        }
    }

    override fun dismissBlackListDialog() {
        val fragment = childFragmentManager.findFragmentByTag("blackListDialog")
        (fragment as? DialogFragment)?.dismissAllowingStateLoss()
    }

    /**
     * Same construction as showProblemReasonsMenu, but the picks go to onCancelReasonSelected.
     */
    override fun showCancelReasonsMenu(v: View?, reasons: Map<Long, String>) {
        val menu = PopupMenu(activity, v, Gravity.START)
        for (reasonId in reasons.keys) {
            menu.menu.add(0, reasonId.toInt(), 0, reasons[reasonId])
        }
        menu.setOnMenuItemClickListener { item ->
            presenter.onCancelReasonSelected(item.itemId, null)
        }
        menu.show()
    }

    /**
     * The guard looks in the activity's fragment manager, where showDialog places the dialog. The
     * rating listener set here is set again in onResume for a dialog that outlives the fragment.
     */
    override fun showReviewClientDialog(orderId: Long, clientId: Long) {
        if (activity?.supportFragmentManager?.findFragmentByTag("reviewClientDialog") == null) {
            val dialog = ReviewClientDialog.newInstance(orderId, clientId)
            dialog.setRatingListener(this)
            presenter.onReviewDialogShown()
            activity?.showDialog(dialog, "reviewClientDialog", true)
        }
    }

    /**
     * The previous overlay's execute() runs before the new polyline is added and stored, so each
     * call leaves one tracked route.
     */
    override fun drawRoute(polyline: Polyline) {
        routePolyline?.execute()
        routePolyline = map.addPolyline(polyline)
    }

    /**
     * The caller's bundle becomes the dialog's arguments unchanged.
     */
    override fun showNewFreeOrderDialog(args: Bundle?) {
        val dialog = DriverNewFreeOrderDialog()
        dialog.arguments = args
        activity?.showDialog(dialog, DriverNewFreeOrderDialog.tag(), true)
    }

    override fun setWaitingVisible(isVisible: Boolean) {
        binding?.waitingLayout?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * An empty string shows a toast and is not reported. Null is passed on to the presenter, and
     * so is any non-empty text.
     */
    override fun onOtherReasonSubmitted(reasonId: Long, reasonText: String?) {
        if (reasonText != null && reasonText.isEmpty()) {
            activity?.showToastOnUi(getString(2131952045))
        } else {
            presenter.reportProblem(reasonId, reasonText)
        }
    }

    override fun showSafetyDialog(data: SafetyData?) {
        // The dialog's button choice returns through the KEY_SAFETY_DIALOG_BUTTON listener
        // registered in onViewCreated.
        val params = SafetyParamsMapper.mapSafetyDataToSafetyDialogParams(data!!)
        SafetyDialog.newInstance(params).show(childFragmentManager, "TAG_SAFETY_DIALOG")
    }

    /**
     * The first call caches the map height. If the map has no height yet, the locations are
     * dropped without moving the camera. An empty list does nothing.
     */
    override fun showLocations(locations: ArrayList<Location>) {
        if (mapHeight == 0) {
            mapHeight = map.view.height
            // Retry only once the map has a real height, otherwise this would recurse forever.
            if (mapHeight != 0) {
                showLocations(locations)
            }
        } else if (locations.size == 1) {
            val point = map.toScreenPoint(locations[0])
            // Scrolls vertically so the point sits in the middle of the area above the sheet's
            // peek. With mapHeight 2000, a peek offset of 800 and point.y 900, this scrolls by 900
            // - 600 = 300.
            map.scrollBy(0, point.y - (mapHeight - getPeekOffset()) / 2)
        } else if (locations.size > 1) {
            // For several points, the camera zooms to fit them with 59 dp padding on each side,
            // reduced by dpToPxCapped on small maps.
            GeoCalculator.extendBounds(locations, mapHeight, getPeekOffset())
            map.zoomToPoints(
                locations,
                Padding(dpToPxCapped(59f), dpToPxCapped(59f), dpToPxCapped(59f), dpToPxCapped(59f))
            )
        }
    }

    /**
     * The tag check prevents a second navigator flow from opening. Each route point becomes a
     * waypoint with an empty name.
     */
    override fun showLaunchNavigatorDialog(orderId: Long, route: List<Location>) {
        val fragmentManager = childFragmentManager
        if (fragmentManager.findFragmentByTag("LaunchNavigatorDialogFlowFragment") == null) {
            val dialog = ExternalNavigatorHelper.newNavigatorDialog(orderId, route.map { app.navigator3.WaypointItem("", it.latitude, it.longitude) })
            fragmentManager.beginTransaction().add(dialog, "LaunchNavigatorDialogFlowFragment").commit()
        }
    }

    override fun onRatingDismissed() {
        dismissReviewClientDialog()
    }

    /**
     * Adds a marker under a fixed id with a text info window, and skips it if the drawable cannot
     * be loaded.
     */
    override fun showTooltipMarker(geoPoint: Location) {
        val drawable = getMarkerDrawable(requireContext(), 2131231369)
        if (drawable != null) {
            val marker = map.addMarker("TOOLTIP_MARKER", geoPoint, drawable)
            marker?.setInfoWindow(TextMarkerItem(getString(2131952089), 2131558920))
        }
    }

    /**
     * The extra-info layout is hidden when the text is null or empty.
     */
    override fun setExtraInfo(text: String?) {
        binding?.extraInfoText?.setTextAndVisibility(text)
        binding?.extraInfoLayout?.setVisibleOrGone(!text.isNullOrEmpty())
    }

    /**
     * Title and subtitle are only written when they differ from what is shown. A null subtitle
     * hides the subtitle and gives the title one text appearance. A non-null subtitle gives the
     * title the other appearance but does not change the subtitle's visibility, which
     * setTimerFullWidth controls.
     */
    override fun setTimerTitle(title: String, subtitle: String?) {
        if (binding?.timerLayout?.textviewTimerTitle?.text != title) {
            binding?.timerLayout?.textviewTimerTitle?.text = title
        }
        if (subtitle == null) {
            binding?.timerLayout?.textviewTimerTitle?.setTextAppearance(2132017794)
            binding?.timerLayout?.textviewTimerSubtitle?.visibility = View.GONE
        } else {
            binding?.timerLayout?.textviewTimerTitle?.setTextAppearance(2132017817)
            if (binding?.timerLayout?.textviewTimerSubtitle?.text != subtitle) {
                binding?.timerLayout?.textviewTimerSubtitle?.text = subtitle
            }
        }
    }

    override fun hideSecondOrder() {
        binding?.secondOrderLayout?.visibility = View.GONE
    }

    /**
     * Sets the text and shows the container. hidePassOnTheWay hides the container again.
     */
    override fun showPassOnTheWay(text: String) {
        binding?.timerLayout?.let { timer ->
            timer.textviewTimerPassOnTheWay.text = text
            timer.passOnTheWayContainer.visibility = View.VISIBLE
        }
    }

    override fun showCancelOrderDialog() {
        LorvoVioCancelOrderDialog().show(childFragmentManager, "lorvoVioCancelOrderDialog")
    }

    override fun onOrderUpdated() {}

    fun hideFromTooltip() {
        fromTooltip?.dismiss()
    }

    override fun showProgress() {
        activity?.showLoader()
    }

    /**
     * This timer runs directly on the main-thread scheduler, so no observeOn is needed. It fires
     * after 1.5 s and is cancelled by onDestroy's dispose.
     */
    override fun scheduleSafetyTooltip(text: String) {
        disposables.add(
            io.reactivex.rxjava3.core.Observable.timer(1500L, TimeUnit.MILLISECONDS, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { showSafetyTooltip(text) }
        )
    }

    /**
     * The progress argument is not read. The accept button's animation is cancelled and its
     * progress is set to 100.
     */
    override fun completeAcceptProgress(progress: Int) {
        binding?.primaryProgressButton?.cancelAnimation()
        binding?.primaryProgressButton?.progress = 100
    }

    /**
     * Dismisses the new-free-order dialog first, then shows the chooser only when no fragment
     * already holds its screen tag. The instance created above is simply unused if one does.
     */
    override fun showArrivalTimeChooser() {
        val dialog = LorvoVioArrivalTimeChooserDialog()
        activity?.dismissDialogByTag(DriverNewFreeOrderDialog.dialogKey())
        val tag = LorvoVioArrivalTimeChooserDialog.getScreenTag()
        val existing = activity?.supportFragmentManager?.findFragmentByTag(tag)
        if ((existing as? DialogFragment) == null) {
            activity?.showDialog(dialog, tag, true)
        }
    }

    override fun hideProgress() {
        activity?.hideLoader()
    }

    /**
     * Marks the timer as late with a different text colour, which resetTimerColor undoes.
     */
    override fun showTimerLate() {
        binding?.timerContainer?.visibility = View.VISIBLE
        binding?.timerLayout?.timerText?.setTextColor(ContextCompat.getColor(requireActivity(), 2131099882))
    }

    override fun showAcceptButton() {
        binding?.primaryProgressButton?.visibility = View.VISIBLE
        binding?.primaryProgressButton?.progress = 100
    }

    override fun hideStatusButton() {
        binding?.statusButton?.visibility = View.GONE
    }

    override fun hideAutobidTooltip() {
        autobidTooltip?.dismiss()
    }

    override fun setToAddress(to: String?) {
        binding?.surgeText?.text = to
    }

    override fun dismissProblemChooser() {
        val fragment = childFragmentManager.findFragmentByTag("lorvoVioOrderProblemChooserDialog")
        (fragment as? DialogFragment)?.dismissAllowingStateLoss()
    }

    override fun onBlacklistConfirm(userId: Long) {
        presenter.addToBlackList(userId)
    }

    /**
     * Same empty-text rule as onOtherReasonSubmitted, but a valid reason cancels the order.
     */
    override fun onReasonSubmitted(reasonId: Long, reasonText: String?) {
        if (reasonText != null && reasonText.isEmpty()) {
            activity?.showToastOnUi(getString(2131952045))
        } else {
            presenter.cancelWithReason(reasonId, reasonText)
        }
    }

    /**
     * Animates linearly from restoreProgress down to 0 over the remaining time, then resumes the
     * presenter's stage. For example, 40 with 12000 ms falls to 0 over 12 s.
     */
    override fun startRideTimer(restoreProgress: Int, remainingDurationInMillis: Long) {
        binding?.startRideButton?.progress = restoreProgress
        binding?.startRideButton?.animateProgress(
            restoreProgress,
            0,
            remainingDurationInMillis,
            linearInterpolator
        ) { onTimerFinishedFirst() }
    }

    override fun hideDescription() {
        binding?.distanceText?.visibility = View.GONE
    }

    /**
     * Shows the autobid tooltip after 800 ms on the main thread. The timer is cancelled with the
     * other disposables in onDestroy.
     */
    override fun scheduleAutobidTooltip(text: Int) {
        disposables.add(
            io.reactivex.rxjava3.core.Observable.timer(800L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { showTopTooltip(text) }
        )
    }

    override fun hideSafetyTooltip() {
        tooltipSafety?.dismiss()
    }

    override fun setAvatarIcon(avatarIconUrl: String?) {
        binding?.avatarView?.setIcon(avatarIconUrl)
    }

    override fun hideStartRideButton() {
        binding?.startRideButton?.visibility = View.GONE
    }

    override fun setBadgeText(text: CharSequence?) {
        binding?.badgeText?.text = text
    }

    override fun showFloatingButton() {
        binding?.floatingButton?.visibility = View.VISIBLE
    }

    override fun setOptionsVisible(isVisible: Boolean) {
        binding?.optionsLayout?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onRouteCleared() {}

    override fun showOrderCancelledByClientDialog(args: Bundle?) {
        val dialog = LorvoVioOrderCancelledByClientDialog()
        dialog.arguments = args
        activity?.showDialog(dialog, "lorvoVioOrderCancelledByClientDialog", true)
    }

    override fun onCancellationConfirmed() {
        presenter.closeCancelledOrder()
    }

    /**
     * The layout resource id that the base class inflates.
     */
    override val layoutRes: Int get() {
        return 2131558643
    }

    override fun onNavigationReady() {}

    override fun setAutobidVisible(isVisible: Boolean) {
        if (isVisible) {
            binding?.driverNavigationMapContainerAutobid?.visibility = View.VISIBLE
        } else {
            binding?.driverNavigationMapContainerAutobid?.visibility = View.GONE
        }
    }

    override fun showBadge() {
        binding?.badgeText?.visibility = View.VISIBLE
    }

    override fun hideDriverCard() {
        binding?.infoText?.visibility = View.GONE
    }

    override fun setAvatar(avatarUrl: String?, imageUrl: String?) {
        binding?.avatarView?.setAvatar(avatarUrl, imageUrl)
    }

    /**
     * Tagged with the class's simple name.
     */
    override fun showInfoPanel(orderId: Long, infoPanelData: InfoPanelData) {
        InfoPanel.newInstance(infoPanelData, orderId = orderId, infoPanelType = InfoPanelType.CALL_CLIENT)
            .show(childFragmentManager, InfoPanel::class.simpleName)
    }

    override fun onPriceChangeAccepted() {
        presenter.acceptPriceChange()
    }

    /**
     * Opens a system chooser for a plain-text send. A null text is put in the extra as it is.
     */
    override fun shareText(shareText: String?) {
        val intent = Intent("android.intent.action.SEND")
        intent.type = "text/plain"
        intent.putExtra("android.intent.extra.TEXT", shareText)
        startActivity(Intent.createChooser(intent, getString(2131952122)))
    }

    /**
     * The formatter returns spanned text, and the given colour span is applied to part of the
     * price.
     */
    override fun setPrice(price: BigDecimal, currencySymbol: String?) {
        binding?.nameText?.text = priceGenerator.formatPriceSpanned(
            price,
            currencySymbol,
            ForegroundColorSpan(requireContext().getColor(2131100849))
        )
    }

    override fun hideAcceptButton() {
        binding?.primaryProgressButton?.visibility = View.GONE
    }

    /**
     * Fills and shows the pending layout without changing the second-order layout itself.
     */
    override fun showSecondOrderPending(secondOrderFromAddress: String?) {
        binding?.secondOrderPendingTitle?.text = getString(2131952412)
        binding?.secondOrderPendingAddress?.text = secondOrderFromAddress
        binding?.secondOrderPendingLayout?.visibility = View.VISIBLE
    }

    /**
     * Unlike showSecondOrderOffer, this sets the banner's own colours and texts, shows the
     * next-step image and hides the pending layout.
     */
    override fun showSecondOrderBanner() {
        binding?.secondOrderLayout?.setBackgroundColor(ContextCompat.getColor(requireActivity(), 2131099675))
        binding?.secondOrderTitle?.setTextColor(ContextCompat.getColor(requireActivity(), 2131100846))
        binding?.secondOrderAddress?.setTextColor(ContextCompat.getColor(requireActivity(), 2131100846))
        binding?.secondOrderTitle?.text = getString(2131952411)
        binding?.secondOrderAddress?.text = getString(2131952410)
        binding?.secondOrderLayout?.visibility = View.VISIBLE
        binding?.nextStepImage?.visibility = View.VISIBLE
        binding?.secondOrderPendingLayout?.visibility = View.GONE
    }

    override fun showDefaultProblemChooser() {
        showProblemChooser(null)
    }

    override fun setFromAddress(from: String?) {
        binding?.txtFrom?.text = from
    }

    override fun showFloatingButtonHint() {
        // The coach mark is kept so that onDestroyView can hide it. Tapping it restarts the order.
        binding?.floatingButton?.let { button ->
            coachMark = Tooltip.builder(button)
                .setTitle(2131952443)
                .setSubtitle(2131952442)
                .setOnClickListener { restartOrderFromTender() }
                .build()
            coachMark?.show()
        }
    }

    /**
     * No-op: the location and icon are ignored.
     */
    override fun showCustomMarker(location: Location, iconResId: Int) {}

    /**
     * In full width, the title, subtitle and pass-on-the-way texts are visible, the content sits
     * at the start and the container spans its parent. Otherwise those texts are hidden, the
     * content is centred and the container wraps. The new LayoutParams replace the content's old
     * ones, including any margins.
     */
    override fun setTimerFullWidth(isFullWidth: Boolean) {
        binding?.timerLayout?.let { timer ->
            timer.textviewTimerTitle.visibility = if (isFullWidth) View.VISIBLE else View.GONE
            timer.textviewTimerSubtitle.visibility = if (isFullWidth) View.VISIBLE else View.GONE
            timer.textviewTimerPassOnTheWay.visibility = if (isFullWidth) View.VISIBLE else View.GONE
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.gravity = if (isFullWidth) Gravity.START else Gravity.CENTER
            timer.timerContent.layoutParams = params
        }
        binding?.timerContainer?.layoutParams?.width =
            if (isFullWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onRatingSubmitted(orderId: Long, clientId: Long, rating: Int, tags: List<String>) {
        presenter.sendReview(orderId, clientId, rating, tags)
    }

    override fun onProblemReasonSelected(id: Int, v: View) {
        presenter.onProblemReasonSelected(id, v)
    }

    /**
     * Resolves the keyed component for tenderId before the fields that use it are touched. The
     * host activity must be an AbstractionAppCompatActivity, or the cast throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        subscribeToTenderEvents()
        activity = requireActivity() as AbstractionAppCompatActivity
    }

    /**
     * The result of super is ignored, and every path returns true, so back is always consumed
     * here. An expanded sheet is collapsed first. With the sheet collapsed, a press at 0 s counts
     * one and shows a toast, a press at 2 s finishes the activity, and a press at 4 s finds the
     * count already reset at 3 s and shows the toast again.
     */
    override fun onBackPressed(): Boolean {
        super.onBackPressed()
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
            // A second back press within three seconds closes the screen.
            if (backPressCount > 0) {
                requireActivity().finish()
            } else {
                backPressCount++
                activity?.showToastOnUi(getString(2131952043))
                handler?.postDelayed({ decrementBackPress() }, 3000L)
            }
            return true
        }
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The presenter is notified before the base class builds the view.
        presenter.onCreateView()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        // Cancels pending tooltip timers and the address subscription. bottomSheetCallback is
        // asserted non-null, which holds once setupBottomSheet has run.
        disposables.dispose()
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback!!)
        // Presenter teardown and keyed-component removal happen only when isFinishing() is true,
        // so otherwise both are kept.
        if (isFinishing()) {
            presenter.onDestroy()
            stopTenderTracking()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The presenter is told before views are cleared. detachView then stops it from calling
        // back into this view.
        presenter.onDestroyView()
        coachMark?.hide()
        coachMark = null
        presenter.detachView()
        hideFromTooltip()
        hideAutobidTooltip()
        // Must run before binding is nulled, because the view tree observer is reached through
        // binding.
        binding?.infoCard?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // A review dialog can outlive this fragment, so its rating callback is pointed back here
        // on every resume.
        val fragment = activity?.supportFragmentManager?.findFragmentByTag("reviewClientDialog")
        if (fragment is RatingListenerSetter) {
            fragment.setRatingListener(this)
        }
    }

    override fun onStart() {
        super.onStart()
        // The host is told after the presenter has started.
        presenter.onStart()
        (activity as? FragmentViewHost)?.onFragmentStarted()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // handler and binding come first because setupBottomSheet, the layout retries and
        // presenter callbacks all use them.
        handler = Handler()
        binding = RideScreenBinding.bind(view)
        (activity as? FragmentViewHost)?.onFragmentViewCreated()
        val mapFragment: MapFragment? = binding?.mapContainer?.getFragment<MapFragment>()
        // When the map controller arrives, onMapReady stores it and asks the presenter to show the
        // panel.
        mapFragment?.observeMap()?.subscribe { controller -> onMapReady(controller) }
        hideViewOnTablet()
        // Attached after binding exists, so anything the presenter pushes at once reaches real
        // views.
        presenter.attachView(this)
        setupBottomSheet()
        binding?.floatingButton?.setDebouncedClickListener(500L) {
            presenter.onFloatingButtonClick()
        }
        binding?.driverNavigationMapButtonSafety?.setDebouncedClickListener(500L) {
            presenter.onSafetyClick()
        }
        // CompositeDisposable.remove also disposes the old subscription, so a recreated view
        // leaves one subscriber on the relay.
        addressDisposable?.let { disposables.remove(it) }
        disposables.add(
            addressSubject.throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe { address ->
                requireContext().copyToClipboard(address, false, "address")
                presenter.onAddressCopied(address)
            }.also { addressDisposable = it }
        )
        bindAutobidSwitch()
        bindLocationButton()
        // Fragment results keyed by these strings come from the safety and navigator-suggest
        // dialogs. The safety button arrives as a parcelable under SAFETY_DIALOG_BUTTON.
        setActivityResultListener("KEY_SAFETY_DIALOG_BUTTON") { result ->
            val button = result.getParcelable<ButtonItemUi>("SAFETY_DIALOG_BUTTON")
            presenter.onSafetyDialogButton(button)
        }
        // The closed result is received but does nothing.
        setActivityResultListener("KEY_SAFETY_DIALOG_CLOSED") { }
        setActivityResultListener("RESULT_NAVIGATOR_SUGGEST_POSITIVE") {
            presenter.onNavigatorSuggestAccepted()
        }
        setActivityResultListener("RESULT_NAVIGATOR_SUGGEST_NEGATIVE") {
            presenter.onNavigatorSuggestDeclined()
        }
        setupConfirmButton()
        binding?.txtFrom?.setOnClickListener { copyFromAddress() }
        binding?.surgeText?.setOnClickListener { copyToAddress() }
        binding?.primaryProgressButton?.setOnClickListener { acceptOrderDebounced() }
        binding?.startRideButton?.setOnClickListener { cancelOrderDebounced() }
        binding?.statusButton?.setOnClickListener { declineOrderDebounced() }
        binding?.arrivedButton?.setOnClickListener { arrivedDebounced() }
        binding?.refreshButton?.setOnClickListener { startTrip() }
        binding?.nextStepImage?.setOnClickListener { nextStep() }
        binding?.timerContainer?.setOnClickListener { presenter.onTimerClick() }
    }

    override fun dismissProblemOtherReasonDialog() {
        // Dismisses the other-reason dialog if present, even after state has been saved.
        val fragment = childFragmentManager.findFragmentByTag("lorvoVioProblemOtherReasonDialog")
        (fragment as? DialogFragment)?.dismissAllowingStateLoss()
    }

    /**
     * The first call adds the marker with the default drawable. If a custom URL is given, Glide
     * loads it at that drawable's intrinsic size and swaps the icon when ready. Later calls
     * animate the existing marker to the new location over 10 s.
     */
    override fun showDriverMarker(location: Location, customMarkerUrl: String?) {
        val marker = driverMarker
        if (marker == null) {
            val drawable = getMarkerDrawable(requireContext(), 2131231305)
            if (drawable != null) {
                driverMarker = map.addMarker("DRIVER_MARKER_ID", location, drawable)
                if (customMarkerUrl != null) {
                    val intrinsicWidth = drawable.intrinsicWidth
                    val intrinsicHeight = drawable.intrinsicHeight
                    // Glide.with(this) ties the request to this fragment's lifecycle, so it ends
                    // with the fragment.
                    Glide.with(this).asDrawable().load(customMarkerUrl)
                        .apply(RequestOptions().override(intrinsicWidth, intrinsicHeight))
                        .into(object : CustomTarget<Drawable>() {
                            override fun onLoadCleared(placeholder: Drawable?) {}

                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                driverMarker?.setIcon(resource)
                            }
                        })
                }
            }
        } else {
            marker.animateTo(location, 10000L)
        }
    }

    override fun hideRefreshButton() {
        // Uses INVISIBLE rather than GONE, so the button keeps its space in the layout.
        binding?.refreshButton?.visibility = View.INVISIBLE
    }

    override fun hideSurcharge() {
        binding?.surchargeLayout?.visibility = View.GONE
    }

    override fun hideBadge() {
        binding?.badgeText?.visibility = View.GONE
    }

    override fun setDescription(description: String?) {
        // After the text changes, the base class adjusts the view's height to its line count.
        binding?.distanceText?.text = description
        adjustHeightToTextLines()
    }

    override fun onRecipientClick() {
        presenter.callRecipient()
    }

    override fun setDistance(distance: String?) {
        binding?.routeDistanceText?.text = distance
    }

    override fun setLabels(labels: List<String>) {
        // Each label is wrapped with an empty second field, and the adapter is rebuilt on every
        // call.
        binding?.labelsList?.adapter = LabelAdapter.create(labels.map { LabelData(it, "") }, true)
    }

    override fun resetTimerColor() {
        binding?.timerLayout?.timerText?.setTextColor(ContextCompat.getColor(requireActivity(), 2131100849))
    }

    override fun setAutobidChecked(isChecked: Boolean) {
        binding?.onlineSwitch?.isChecked = isChecked
    }

    override fun showPriceChangePendingDialog() {
        val dialog = LorvoVioOrderPriceChangePendingDialog()
        activity?.showDialog(dialog, "lorvoVioOrderPriceChangePendingDialog", true)
    }

    /**
     * Same countdown as startRideTimer, on the accept button. Both timers' finish handlers resume
     * the presenter's stage.
     */
    override fun startAcceptTimer(restoreProgress: Int, remainingDurationInMillis: Long) {
        binding?.primaryProgressButton?.progress = restoreProgress
        binding?.primaryProgressButton?.animateProgress(
            restoreProgress,
            0,
            remainingDurationInMillis,
            linearInterpolator
        ) { onTimerFinishedSecond() }
    }

    /**
     * No-op: the flag is ignored.
     */
    override fun setNavigatorEnabled(isEnabled: Boolean) {}

    override fun onBlacklistCancel() {
        dismissBlackListDialog()
    }

    override fun dismissReviewClientDialog() {
        activity?.dismissDialogByTag("reviewClientDialog")
    }

    override fun showConfirmDoneDialog() {
        // Tagged so that hideRouteMap can find and dismiss it.
        DriverConfirmDoneDialog().show(childFragmentManager, "driverConfirmDoneDialog")
    }

    override fun showProblemChooser(title: String?) {
        LorvoVioOrderProblemChooserDialog.newInstance(title)
            .show(childFragmentManager, "lorvoVioOrderProblemChooserDialog")
    }

    override fun onConfirmDone() {
        presenter.completeOrder()
    }

    override fun showPriceChangeDialog(newPrice: String, currentPrice: String) {
        val dialog = LorvoVioOrderPriceChangeDialog.newInstance(newPrice, currentPrice)
        activity?.showDialog(dialog, "lorvoVioOrderPriceChangeDialog", true)
    }

    override fun showSecondOrderOffer(secondOrderFromAddress: String?) {
        binding?.secondOrderLayout?.setBackgroundColor(ContextCompat.getColor(requireActivity(), 2131099876))
        binding?.secondOrderTitle?.setTextColor(ContextCompat.getColor(requireActivity(), 2131099880))
        binding?.secondOrderAddress?.setTextColor(ContextCompat.getColor(requireActivity(), 2131099880))
        binding?.secondOrderTitle?.text = getString(2131952412)
        binding?.secondOrderAddress?.text = secondOrderFromAddress
        binding?.secondOrderLayout?.visibility = View.VISIBLE
        binding?.nextStepImage?.visibility = View.GONE
    }

    override fun showRefreshButton() {
        binding?.refreshButton?.visibility = View.VISIBLE
    }

    /**
     * Each marker's id is the location's toString(), so two locations with the same string share
     * an id. A missing drawable skips only that point.
     */
    override fun showWaypointMarkers(locations: List<Location>) {
        for (location in locations) {
            val drawable = getMarkerDrawable(requireContext(), 2131231369)
            if (drawable != null) {
                map.addMarker(location.toString(), location, drawable)
            }
        }
    }

    override fun hideArrivedButton() {
        binding?.arrivedButton?.visibility = View.GONE
    }

    /**
     * Forwards a cancel reason picked in the chooser dialog together with its anchor view.
     */
    override fun onReasonClicked(id: Int, v: View?) {
        presenter.onCancelReasonSelected(id, v)
    }

    /**
     * After the driver confirms cancelling, the presenter supplies the reason options.
     */
    override fun onCancelOrderConfirmed() {
        presenter.showCancelReasons()
    }

    override fun addTimerTitlePadding() {
        // The same dimension is used as both the top and bottom padding.
        val dimensionPixelSize = requireContext().resources.getDimensionPixelSize(2131166296)
        binding?.timerLayout?.textviewTimerTitle?.setPaddingRelative(0, dimensionPixelSize, 0, dimensionPixelSize)
    }

    override fun showConfirmationThenDialog(
        confirmText: String?,
        dialogFragment: DialogFragment?,
        dialogFragmentTag: String?
    ) {
        // When the confirm text is null or empty, the dialog is shown at once. Otherwise it waits
        // for the positive button, and the negative button does nothing. A null dialogFragment
        // shows nothing either way.
        if (!confirmText.isNullOrEmpty()) {
            val fragmentActivity = requireActivity()
            val positiveText = getString(2131952017)
            val listener = DialogInterface.OnClickListener { _, _ ->
                dialogFragment?.show(childFragmentManager, dialogFragmentTag)
            }
            fragmentActivity.createDialog(
                message = confirmText,
                negativeText = getString(2131952008),
                positiveText = positiveText,
                positiveCallback = listener,
                negativeCallback = { _, _ -> }
            ).show()
        } else {
            dialogFragment?.show(childFragmentManager, dialogFragmentTag)
        }
    }

    override fun hideDistance() {
        binding?.distanceIcon?.visibility = View.GONE
        binding?.routeDistanceText?.visibility = View.GONE
    }

    override fun showPrice() {
        binding?.nameText?.visibility = View.VISIBLE
    }

    override fun isNewFreeOrderDialogShown(): Boolean {
        val fragment = activity?.supportFragmentManager?.findFragmentByTag(DriverNewFreeOrderDialog.tag())
        // True only when a DialogFragment is registered under the dialog's tag in the activity's
        // fragment manager.
        return (fragment as? DialogFragment) != null
    }

    // The router that opened the ride screen (LorvoVioPageFragment's navigateTo) takes it back off.
    override fun closeScreen() {
        activity?.router?.exit()
    }

    companion object {

        /**
         * Creating the fragment this way puts the tender id into its arguments before onAttach
         * looks up the keyed component with it.
         */
        fun createInstance(tenderId: String): Fragment {
            val args = Bundle()
            args.putString("ARG_TENDER_ID", tenderId)
            return DriverNavigationMapFragment().apply {
                arguments = args
            }
        }
    }
}
