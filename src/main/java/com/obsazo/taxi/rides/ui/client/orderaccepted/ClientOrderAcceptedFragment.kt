/*
 * Shows a passenger's accepted ride as a map with markers for the passenger, driver, pickup,
 * destination, route points and stops, under a bottom sheet that holds a paged list of order
 * cards. A presenter drives the screen. Taps, list scrolling, map camera events and dialog results
 * are passed to it, and it calls back the view methods here. Those methods set view visibility,
 * open or dismiss child dialogs by tag, or add and move markers through the MapController once the
 * map fragment reports one. onAttach must run first: it builds the component and injects the
 * presenter and the other fields before onViewCreated uses them. Subscriptions tied to the visible
 * period go into stopDisposables, which onStop clears; the camera-event subscription goes into
 * destroyDisposables, which onDestroy clears.
 */
package com.obsazo.taxi.rides.ui.client.orderaccepted

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import clientorder.ClientOrderAcceptedPresenterView
import app.clientorder.OrderStateSource
import app.clientorder.OrderView
import com.obsazo.taxi.rides.city.passenger.order_info.ui.OrderInfoBottomSheet
import com.obsazo.taxi.rides.core.common.base.BackPressHandler
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import com.obsazo.taxi.rides.core.data.data.DriverData
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.data.data.Reason
import com.obsazo.taxi.rides.core.data.data.SafetyData
import com.obsazo.taxi.rides.core.map.ui.MapFragment
import com.obsazo.taxi.rides.data.mapper.SafetyParamsMapper
import com.obsazo.taxi.rides.databinding.ClientOrderAcceptedBinding
import com.obsazo.taxi.rides.feature.infopanel.entity.InfoPanelData
import com.obsazo.taxi.rides.feature.infopanel.ui.InfoPanel
import com.obsazo.taxi.rides.feature.tooltip.uiTooltip.TooltipView
import com.obsazo.taxi.rides.features.safety_dialog.SafetyDialog
import com.obsazo.taxi.rides.ui.client.main.ClientActivity
import com.obsazo.taxi.rides.ui.client.orderaccepted.demo.ClientOrderAcceptedCancelDemoOrderDialog
import com.obsazo.taxi.rides.ui.client.orderaccepted.demo.DemoOrderAcceptedOverlayDialog
import com.obsazo.taxi.rides.ui.client.orderaccepted.dialog.cancel.ClientAcceptedOrderOnCancelDriverInfoDialog
import com.obsazo.taxi.rides.ui.client.orderaccepted.dialog.cancel.ClientCancelOrderOtherReasonDialog
import com.obsazo.taxi.rides.ui.client.orderaccepted.dialog.cancel.ClientCancelReasonChooserDialog
import com.obsazo.taxi.rides.ui.client.orderaccepted.dialog.cancel.ClientComplainOtherReasonDialog
import com.obsazo.taxi.rides.ui.client.orderaccepted.dialog.cancel.ClientOrderCancelledDialog
import com.obsazo.taxi.rides.ui.client.orderaccepted.dialog.cancel.ClientOrderRepeatDialog
import com.obsazo.taxi.rides.ui.client.orderaccepted.dialog.cancel.OrderAcceptedProblemChooserDialog
import com.obsazo.taxi.rides.ui.client.orderaccepted.dialog.pricechange.ClientOrderPriceChangeAcceptDialog
import com.obsazo.taxi.rides.ui.client.orderaccepted.dialog.pricechange.ClientOrderPriceChangeDialog
import com.obsazo.taxi.rides.ui.client.orderaccepted.dialog.pricechange.ClientOrderPriceChangeErrorDialog
import com.obsazo.taxi.rides.ui.client.orderaccepted.dialog.pricechange.ClientOrderPriceChangePendingDialog
import com.obsazo.taxi.rides.ui.client.orderaccepted.dialog.pricechange.ClientOrderPriceChangeWaitDialog
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.di.components.DemoOrderAcceptedComponent
import app.component.AppComponentHolder
import ordermodel.DriverInfo
import order.model.RouteLocations
import infopanel.InfoPanelType
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.map.MapController
import map.marker.AnimatedMarker
import app.orderinfo.OrderInfoBottomSheetParams
import app.ui.orders.OrderAcceptedAdapter
import payment3.PaymentState
import app.factories.single.PriceChangeParams
import app.resources.drawables.ButtonItemUi
import app.ui.support.Padding2
import app.ui.support.ZoomMode
import app.theme.isNightMode
import app.ride.ui.DisplayStyle
import app.ride.ui.TimeFormatter
import features.FeatureToggler
import app.common.appendSpanIfNotBlank
import utils.containsAccessibilityFocus
import app.common.createMarkerSource
import app.common.empty
import app.common.intOrZero
import app.common.setActivityResultListener
import app.common.setDebouncedClickListener
import app.common.setPaddingBottom
import app.common.setPaddingTop
import app.common.showDialog

/**
 * Acts as the presenter's view and as the listener for OrderAcceptedAdapter rows. Row callbacks
 * such as onPrimaryClick, onRetry and onClose are passed straight to the presenter or to minimize.
 */
class ClientOrderAcceptedFragment : BaseFragment(), BackPressHandler, OrderView,
    View.OnClickListener, ClientOrderAcceptedPresenterView, OrderAcceptedAdapter.Listener, app.clientorder.ComponentProvider {
    private val binding: ClientOrderAcceptedBinding by ViewBindingDelegate(this, ClientOrderAcceptedBinding::class)
    /**
     * Assigned in onAttach from requireActivity(). Calls made through it with ?. are skipped only
     * before the first attach, because the field is never set back to null.
     */
    private var activity: AbstractionAppCompatActivity? = null
    /**
     * Each marker field is filled on first use and then reused. The draw methods move an existing
     * marker instead of adding a second one, and the hide and remove methods set the field to null
     * so that the next draw creates the marker again.
     */
    private var markerMe: AnimatedMarker? = null
    private var markerDriver: AnimatedMarker? = null
    private var markerConveyorPointB: AnimatedMarker? = null
    private var markerPointA: AnimatedMarker? = null
    private var markerPointB: AnimatedMarker? = null
    /**
     * Built in onViewCreated from contentFrame. The peek height is set in setMapPadding, and
     * several methods collapse the sheet through it.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var orderAdapter: OrderAcceptedAdapter? = null
    /**
     * Created in onViewCreated. It runs the back-press countdown and the accessibility
     * announcement made after a title change.
     */
    private var uiHandler: Handler? = null
    /**
     * Created together with the fragment on the thread that builds it, and cleared of all
     * callbacks in onDestroy. Adapter updates are posted through it so they run after the current
     * main-thread work.
     */
    private val mainHandler = Handler()
    /**
     * Holds the map subscription, the tooltip timer and the marker icon loads. onStop clears it,
     * so a pending tooltip or icon load is dropped when the screen stops.
     */
    private val stopDisposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * Holds the map camera-event subscription, which lasts until onDestroy.
     */
    private val destroyDisposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    private var tooltipView: TooltipView? = null
    /**
     * Stays true while an icon load for the "me" marker is running, so that repeated location
     * updates do not start a second load. doFinally and both subscribe callbacks set it back to
     * false.
     */
    private var isMeMarkerLoading = false
    /**
     * Same guard for the driver marker's icon load in drawDriverMarker.
     */
    private var isDriverMarkerLoading = false
    /**
     * Lives on the fragment instance, not on the view. When the view is created again,
     * presenter.onCreate is therefore not called a second time with the same arguments.
     */
    private var isInitialized = false
    /**
     * Stays null until the map fragment emits a controller. Until then every map call made with ?.
     * does nothing, including marker draws and camera moves.
     */
    private var mapDelegate: MapController? = null
    // The ride's price the price-change dialog starts from; onPriceClick sends it just before the dialog opens.
    private var changePrice: String? = null
    /**
     * The presenter and the four fields below are injected by the component built in onAttach.
     * Reading them before onAttach throws because they are lateinit.
     */
    lateinit var presenter: OrderAcceptedView
        @Inject set
    lateinit var clientOrderInteractor: OrderStateSource
        @Inject set
    lateinit var preferences: CurrencyFormatter
        @Inject set
    lateinit var onlineBankInteractor: PaymentState
        @Inject set
    lateinit var mapSettings: FeatureToggler
        @Inject set

    /**
     * Exists only between onAttach and onDetach. getComponent throws outside that window because
     * it uses !!.
     */
    private var component: DemoOrderAcceptedComponent? = null

    override fun getComponent(): DemoOrderAcceptedComponent = component!!

    override fun onContentHeightChanged(height: Int) {
        presenter.onContentHeightChanged(height)
    }

    override val layoutRes: Int get() = 2131558484

    /**
     * The steps run in order: window insets, map lookup, bottom sheet, click listeners, list, then
     * presenter.attachView followed by onCreate, so the presenter can call back into a view that
     * is fully wired. The result listeners are registered last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWindowInsets()
        uiHandler = Handler()
        // The system display metrics are read here so showMarkers can turn dp values into pixels.
        // showMarkers uses !! on this field, so it must be set before any markers are shown.
        displayMetrics = Resources.getSystem().displayMetrics

        (childFragmentManager.findFragmentById(2131362276) as? MapFragment)?.observeMap()?.subscribe {
            onMapDelegateReady(it)
        }?.run { stopDisposables.add(this) }

        bottomSheetBehavior = BottomSheetBehavior.from(binding.contentFrame)
        // On expansion the presenter is told and the inner layout gets a solid background. On
        // collapse the background goes back to transparent and the list scrolls to position 0, so
        // the sheet opens again at the first card.
        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        presenter.onBottomSheetExpanded()
                        binding.innerLayout.setBackgroundColor(ContextCompat.getColor(requireActivity(), 2131099871))
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        binding.innerLayout.setBackgroundColor(ContextCompat.getColor(requireActivity(), android.R.color.transparent))
                        binding.clientOrderacceptedSlidingRecyclerView.scrollToPosition(0)
                    }
                    else -> {}
                }
            }
        })

        binding.secondButton.setOnClickListener(this)

        binding.thirdButton.setOnClickListener(this)

        binding.clientOrderacceptedToolbarCancel.setOnClickListener(this)

        // Taps closer together than 500 ms are dropped, so one tap cannot start two cancel flows.
        binding.clientOrderacceptedToolbarCancel.setDebouncedClickListener(500L) { presenter.onCancelOrderClick() }

        binding.clientOrderAcceptedButtonSafety.setDebouncedClickListener(500L) { presenter.onSafetyClick() }

        binding.paidWaitingButtonOnTheWay.setDebouncedClickListener(500L) { presenter.onOnTheWayClick() }

        // The price label shows the driver's price change; a tap opens the passenger's answer (the price dialog).
        binding.priceText.setDebouncedClickListener(500L) { presenter.onPriceClick() }

        // This reads the order once, when the view is created. With no order the adapter gets an
        // empty id string, and its last flag is false because null == false is false. The flag is
        // true only when the order exists and is not a courier order.
        val order = clientOrderInteractor.order
        val orderId = order?.id?.toString() ?: String.empty()
        orderAdapter = OrderAcceptedAdapter(orderId, onlineBankInteractor, this, order?.isCourierType == false)
        binding.clientOrderacceptedSlidingRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.clientOrderacceptedSlidingRecyclerView.adapter = orderAdapter
        // Loads the next page when the user scrolls down onto the last item. For example, with 10
        // items, last visible 9, first visible 3 and dy > 0, loadMore is called unless a loading
        // row is already shown. If the first visible position is 0, the whole list fits on screen
        // and nothing loads.
        binding.clientOrderacceptedSlidingRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                val lm = rv.layoutManager as? LinearLayoutManager
                val adapter = rv.adapter as? OrderAcceptedAdapter
                if (dy > 0 && lm != null && adapter != null && lm.findLastVisibleItemPosition() == adapter.itemCount - 1 && lm.findFirstVisibleItemPosition() != 0) {
                    if (!adapter.hasLoadingItem()) {
                        presenter.loadMore()
                    }
                }
            }
        })

        // The list is clipped to an outline with rounded corners, and the radius comes from a
        // dimension resource.
        val radiusRv = resources.getDimensionPixelSize(2131166294).toFloat()
        binding.clientOrderacceptedSlidingRecyclerView.outlineProvider = OutlineRadiusProvider(radiusRv)
        binding.clientOrderacceptedSlidingRecyclerView.clipToOutline = true

        // Attaching before onCreate means any view call the presenter makes during onCreate
        // already reaches this fragment.
        presenter.attachView(this)

        if (!isInitialized) {
            presenter.onCreate(arguments)
            isInitialized = true
        }

        // Keeps the sheet's state in line with accessibility focus. When focus lands inside the
        // list in innerLayout, the sheet expands. When focus lands anywhere else, the sheet
        // collapses. For example, moving from the toolbar into a card expands it, and moving back
        // collapses it.
        binding.coordinatorLayout.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onRequestSendAccessibilityEvent(host: ViewGroup, child: View, event: AccessibilityEvent): Boolean {
                if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                    val isSheetFocused = child == binding.innerLayout &&
                        binding.clientOrderacceptedSlidingRecyclerView.containsAccessibilityFocus()
                    if (isSheetFocused && bottomSheetBehavior!!.state != BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                        return super.onRequestSendAccessibilityEvent(host, child, event)
                    }
                    if (!isSheetFocused && bottomSheetBehavior!!.state != BottomSheetBehavior.STATE_COLLAPSED)
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
                return super.onRequestSendAccessibilityEvent(host, child, event)
            }
        }
        // Screen readers get a single text for the overlay panel, built from whichever title,
        // timer and subtitle views are visible at that moment.
        binding.overlayFrame.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.text = buildAccessibilityText()
            }
        }
        setChildDialogResultListeners()
        setDialogResultListeners()
    }

    /**
     * Pads the root by the system bars' top and bottom insets and returns CONSUMED, so child views
     * receive no further insets.
     */
    private fun setupWindowInsets() = binding.apply {
        ViewCompat.setOnApplyWindowInsetsListener(root) { insetsView, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            insetsView.setPaddingTop(bars.top)
            insetsView.setPaddingBottom(bars.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Registers the result keys of the safety dialog, the price-change dialogs, the demo overlay
     * and the repeat/cancel results. Each listener reads its own bundle key, and a missing or
     * wrongly typed value is ignored without error.
     */
    private fun setChildDialogResultListeners() {
        setActivityResultListener("KEY_SAFETY_DIALOG_BUTTON") { resultBundle ->
            resultBundle.getParcelable<ButtonItemUi>("SAFETY_DIALOG_BUTTON")?.let {
                presenter.onSafetyButtonClick(it)
            }
        }
        setActivityResultListener("KEY_SAFETY_DIALOG_CLOSED") {
            presenter.onSafetyDialogClosed()
        }

        // The price change's wait dialog and the driver-cancelled dialog both answer under this key.
        setActivityResultListener("ARG_CANCEL_BUTTON") {
            // Which dialog sent the result is decided by whether a fragment tagged
            // orderPriceChangeWaitDialog is still in the child manager when the result arrives.
            // hideRouteMarker and showPriceChangeSent show that dialog.
            if (childFragmentManager.findFragmentByTag("orderPriceChangeWaitDialog") != null) presenter.onPriceChangeCancel()
            else presenter.onRepeatOrderDecline()
        }

        setActivityResultListener("ARG_CLOSE_BUTTON") {
            presenter.onDemoOverlayClose()
        }

        // The pressed button arrives as a String under ARG_ORDER_PRICE_CHANGED_BUTTON. Any other
        // type is dropped by the as? cast.
        setActivityResultListener("orderPriceChangeDialog") { resultBundle ->
            (resultBundle.get("ARG_ORDER_PRICE_CHANGED_BUTTON") as? String)?.let {
                presenter.onPriceChangeButtonClick(it)
            }
        }
        setOrderResultListeners()
    }

    /**
     * Both results must carry a cancel reason string. requireCancelReason throws instead of
     * skipping when the value is missing.
     */
    private fun setOrderResultListeners() {
        setActivityResultListener("RESULT_ORDER_REPEAT") { resultBundle ->
            presenter.onRepeatOrder(requireCancelReason(resultBundle))
        }
        setActivityResultListener("RESULT_ORDER_CANCEL") { resultBundle ->
            presenter.onCancelOrder(requireCancelReason(resultBundle))
        }
    }

    /**
     * Unlike the other listeners, this throws: IllegalArgumentException when KEY_CANCEL_REASON is
     * absent, and ClassCastException when its value is not a String. A malformed result therefore
     * fails loudly instead of being lost.
     */
    private fun requireCancelReason(resultBundle: Bundle): String {
        val value = resultBundle.get("KEY_CANCEL_REASON")
            ?: throw IllegalArgumentException(
                "The Fragment $resultBundle does not have an argument with the key \"KEY_CANCEL_REASON\""
            )
        return value as? String
            ?: throw ClassCastException(
                "Can't cast an argument with the key \"KEY_CANCEL_REASON\" to ${String::class.java}"
            )
    }

    /**
     * Registers the results of the cancel, complaint and problem dialogs. Reasons arrive as Reason
     * objects under ARG_REASON, and ids arrive as Long under ARG_REASON_ID.
     */
    private fun setDialogResultListeners() {
        setActivityResultListener("ARG_REPEAT_BUTTON") {
            presenter.onRepeatClick()
        }
        setActivityResultListener("ARG_CLICK_CONFIRM_CANCEL") {
            presenter.onConfirmCancel()
        }
        // Ends the order with the chosen problem reason. Nothing happens when ARG_REASON is
        // missing or is not a Reason.
        setActivityResultListener("RESULT_DONE_ORDER_WITH_PROBLEM") { resultBundle ->
            (resultBundle.get("ARG_REASON") as? Reason)?.let {
                presenter.completeOrderWithProblem(it)
            }
        }
        // Opens the free-text complaint dialog under its simple class name.
        // RESULT_SEND_OTHER_REASON looks up that same tag to tell a complaint from a cancel.
        setActivityResultListener("RESULT_SHOW_OTHER_REASON_DIALOG") { resultBundle ->
            (resultBundle.get("ARG_REASON") as? Reason)?.let { reason ->
                childFragmentManager.showDialog(
                    ClientComplainOtherReasonDialog::class.simpleName ?: "", true
                ) {
                    ClientComplainOtherReasonDialog.newInstance(reason)
                }
            }
        }
        // The problem chooser and the cancel-reason chooser both report a clicked reason id, under
        // different keys, and both go to onReasonClicked.
        setActivityResultListener("RESULT_REASON_CLICKED") { resultBundle ->
            (resultBundle.get("ARG_REASON_ID") as? Long)?.let {
                presenter.onReasonClicked(it)
            }
        }
        setActivityResultListener("RESULT_CANCEL_REASON_CLICKED") { resultBundle ->
            (resultBundle.get("ARG_REASON_ID") as? Long)?.let {
                presenter.onReasonClicked(it)
            }
        }
        // The complaint dialog and the cancel dialog both answer under this key.
        setActivityResultListener("RESULT_SEND_OTHER_REASON") { resultBundle ->
            val reasonText = resultBundle.get("ARG_REASON_TEXT") as? String
            // An id stored as any type other than Long becomes null here.
            val reasonId = resultBundle.get("ARG_REASON_ID") as? Long
            // Complaint path: sendComplaint receives the id and the text even when either is null.
            // Cancel path: it runs only with a non-null id, and a missing repeat flag counts as
            // false.
            if (childFragmentManager.findFragmentByTag(ClientComplainOtherReasonDialog::class.simpleName ?: "") != null) {
                presenter.sendComplaint(reasonId, reasonText)
            } else {
                val isRepeat = resultBundle.get("ARG_REASON_ORDER_REPEAT") as? Boolean ?: false
                reasonId?.let {
                    presenter.onCancelReasonSent(it, reasonText, isRepeat)
                }
            }
        }
        setActivityResultListener("RESULT_CANCEL_ORDER_WITH_REASON") { resultBundle ->
            (resultBundle.get("ARG_REASON") as? Reason)?.let {
                presenter.cancelOrderWithReason(it)
            }
        }
        // Opens the free-text cancel dialog under its simple class name. clearMap dismisses that
        // dialog by the same tag.
        setActivityResultListener("RESULT_SHOW_OTHER_CANCEL_REASON_DIALOG") { resultBundle ->
            (resultBundle.get("ARG_REASON") as? Reason)?.let { reason ->
                childFragmentManager.showDialog(
                    ClientCancelOrderOtherReasonDialog::class.simpleName ?: "", true
                ) {
                    ClientCancelOrderOtherReasonDialog.newInstance(reason)
                }
            }
        }
    }

    /**
     * Removes the posted notification that has id 10 before the presenter starts, then calls reset
     * on the host activity.
     */
    override fun onStart() {
        super.onStart()
        (activity?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(10)
        presenter.onStart()
        activity?.reset()
    }

    /**
     * Clearing after presenter.onStop also drops the map subscription, the tooltip timer and any
     * icon load still running.
     */
    override fun onStop() {
        super.onStop()
        presenter.onStop()
        stopDisposables.clear()
    }

    /**
     * The view is detached first, so nothing the presenter does during release or onDestroy
     * reaches this fragment. The message dialog is dismissed, and posted adapter updates are
     * removed so they cannot run after destruction.
     */
    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
        destroyDisposables.clear()
        hideDialog()
        presenter.release()
        presenter.onDestroy()
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * A new component is built on every attach, and injection happens here, so the lateinit fields
     * are ready before onViewCreated. The host activity must be an AbstractionAppCompatActivity,
     * or the cast throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        component = AppComponentHolder.appComponent
            .orderAcceptedComponentBuilder()
            .build()
        component?.injectOrderAcceptedFragment(this)
        activity = requireActivity() as AbstractionAppCompatActivity
    }

    /**
     * Drops the component. getComponent throws from this point until the next attach.
     */
    override fun onDetach() {
        super.onDetach()
        component = null
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    companion object {
        /**
         * The bundle given here is what onViewCreated passes to presenter.onCreate the first time,
         * and what clearArguments empties later.
         */
        fun newInstance(arguments: Bundle?) = ClientOrderAcceptedFragment().apply {
            this.arguments = arguments
        }
    }

    /**
     * Stores the controller, passes MapCameraEvent items from its overlay to the presenter on the
     * main thread, and then calls onMapReady so the presenter can draw markers that will now reach
     * the map.
     */
    private fun onMapDelegateReady(it: MapController) {
        mapDelegate = it
        destroyDisposables.add(
            it.overlay.ofType(app.map.camera.MapCameraEvent::class.java).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { origin ->
                    presenter.onOrderEvent(origin)
                }
        )
        presenter.onMapReady()
    }

    /**
     * Counts recent back presses for the press-twice-to-exit rule in onBackPressed. A press raises
     * it to 1, and the posted callback lowers it back to 0 after 3000 ms.
     */
    private var backPressCount = 0

    /**
     * Returns true on every path. An open sheet is collapsed first. Otherwise the first press
     * shows a toast and opens a 3-second window. A second press inside that window restarts
     * ClientActivity with CLEAR_TOP and the extra EXIT=true. For example, presses at 0 s and 2 s
     * exit, while presses at 0 s and 4 s each only show the toast.
     */
    override fun onBackPressed(): Boolean {
        super.onBackPressed()
        if (bottomSheetBehavior != null && bottomSheetBehavior?.state != BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            return true
        }

        if (backPressCount > 0) {
            val args = Bundle()
            args.putBoolean("EXIT", true)
            startActivity(Intent(requireActivity(), ClientActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtras(args)
            })
        } else {
            backPressCount++
            activity?.showToastOnUi(getString(2131952043))
            uiHandler?.postDelayed({ backPressCount-- }, 3000)
        }
        return true
    }

    override fun showMarkers(orderMarkers: RouteLocations?) {
        // Posted to the layout so the measured heights read below are current. The isAdded and
        // view checks skip the work if the fragment has lost its view in the meantime.
        binding.coordinatorLayout.post {
            if (isAdded && view != null) {
                // Points are added in this order: me, pickup, stop, first destination. Null ones
                // and a null RouteLocations are skipped, so the list can be empty.
                val points = mutableListOf<Location>()
                orderMarkers?.myLoc?.let { points.add(it) }
                orderMarkers?.pickupLocation?.let { points.add(it) }
                orderMarkers?.stopLocation?.let { points.add(it) }
                orderMarkers?.firstDestination?.let { points.add(it) }

                val firstChild = binding.clientOrderacceptedSlidingRecyclerView.getChildAt(0)
                // At density 3.0, dp24 is 72 px and dp40 is 120 px. Padding2 also receives the
                // overlay's measured height and the first list child's height, or 0 when there is
                // none. The 0L argument is the last one passed to zoomToPoints.
                val dp24 = (24 * displayMetrics!!.density).toInt()
                val bsMargin = binding.overlayFrame.measuredHeight
                val dp40 = (40 * displayMetrics!!.density).toInt()
                mapDelegate?.zoomToPoints(
                    points,
                    Padding2(dp24, bsMargin, dp40, firstChild?.measuredHeight.intOrZero()),
                    0L
                )
            }
        }
    }

    override fun setTitlePadding() {
        val padding = resources.getDimensionPixelSize(2131166296)
        binding.textTitle.setPaddingRelative(0, padding, 0, padding)
    }

    /**
     * The first id is throttled to one support call per 1000 ms through lastClickTime. For
     * example, taps at 5000 ms and 5600 ms give one call, because the gap of 600 is not above
     * 1000. The second id forwards share without throttling.
     */
    override fun onClick(v: View) {
        when (v.id) {
            2131362280 -> {
                if (System.currentTimeMillis() - lastClickTime > 1000) {
                    lastClickTime = System.currentTimeMillis()
                    presenter.onSupportClick()
                }
            }
            2131362281 -> presenter.onShareClick()
        }
    }

    private var lastClickTime = 0L
    private var displayMetrics: DisplayMetrics? = null

    // Собираем текст для accessibility из всех видимых текстов на панели
    private fun buildAccessibilityText(): CharSequence {
        val result = SpannableStringBuilder()
        if (binding.textTitle.visibility == View.VISIBLE)
            result.appendSpanIfNotBlank(binding.textTitle.text, "", null)
        if (binding.textTimerValue.visibility == View.VISIBLE)
            result.appendSpanIfNotBlank(binding.textTimerValue.text, ", ", null)
        if (binding.textSubtitle.visibility == View.VISIBLE)
            result.appendSpanIfNotBlank(binding.textSubtitle.text, ", ", null)
        return result
    }

    override fun showCancelButton() {
        binding.clientOrderacceptedToolbarCancel.visibility = View.VISIBLE
    }

    override fun hideCancelButton() {
        binding.clientOrderacceptedToolbarCancel.visibility = View.GONE
    }

    override fun showLoader() {
        activity?.showLoader()
    }

    override fun hideLoader() {
        activity?.hideLoader()
    }

    /**
     * Nothing is shown when safetyData is null. The dialog opens through the host activity with
     * the tag TAG_SAFETY_DIALOG, and its answers come back on the KEY_SAFETY_DIALOG_* keys
     * registered in setChildDialogResultListeners.
     */
    override fun showSafetyData(safetyData: SafetyData?) {
        val params = safetyData?.let { SafetyParamsMapper.mapSafetyDataToSafetyDialogParams(it) }
        val dialog = params?.let { SafetyDialog.newInstance(it) }
        dialog?.let {
            activity?.showDialog(dialog, "TAG_SAFETY_DIALOG", true)
        }
    }

    /**
     * Opens the price-change error dialog with the given text, and does nothing when the text is
     * null. It uses the same tag as showPriceChangeErrorDialog, which shows the dialog without
     * text.
     */
    override fun showStatusText(statusText: String?) {
        statusText?.let {
            childFragmentManager.showDialog(
                "orderPriceChangeErrorDialog", true
            ) {
                ClientOrderPriceChangeErrorDialog.newInstanceWithText(statusText)
            }
        }
    }

    override fun showPriceChangeErrorDialog() {
        childFragmentManager.showDialog(
            "orderPriceChangeErrorDialog", true
        ) {
            ClientOrderPriceChangeErrorDialog.newInstance()
        }
    }

    /**
     * Removes the driver's marker from the map and sets the field to null whatever remove returns,
     * so the next drawDriverMarker loads a new icon.
     */
    override fun showCompleteButton() {
        val marker = markerDriver
        if (marker != null) {
            marker.remove()
            markerDriver = null
        }
    }

    /**
     * Collapses the sheet when it is in any other state.
     */
    override fun hideCompleteButton() {
        if (bottomSheetBehavior != null && bottomSheetBehavior!!.state != BottomSheetBehavior.STATE_COLLAPSED)
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun showShareButton() {
        binding.thirdButton.visibility = View.VISIBLE
    }

    override fun hideShareButton() {
        binding.thirdButton.visibility = View.GONE
    }

    /**
     * The margin becomes the sheet's peek height, and the sheet is then collapsed so the new
     * height takes effect.
     */
    override fun setMapPadding(margin: Int) {
        bottomSheetBehavior?.setPeekHeight(margin)
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Opens the price-change accepted dialog with the given text. A null text opens nothing.
     */
    override fun showTitle(title: String?) {
        title?.let {
            childFragmentManager.showDialog(
                "clientCityOrderPriceChangeAcceptDialog", true
            ) {
                ClientOrderPriceChangeAcceptDialog.instance(title)
            }
        }
    }

    override fun showCancelReasons(reasons: List<Reason>) {
        childFragmentManager.showDialog(
            ClientCancelReasonChooserDialog::class.simpleName ?: "", true
        ) {
            ClientCancelReasonChooserDialog.newInstance(reasons)
        }
    }

    override fun showProblemReasons(reasons: List<Reason>) {
        childFragmentManager.showDialog(
            OrderAcceptedProblemChooserDialog::class.simpleName ?: "", true
        ) {
            OrderAcceptedProblemChooserDialog.newInstance(reasons)
        }
    }

    /**
     * Dismisses the reason chooser if it is present under its class-name tag, and does nothing
     * otherwise.
     */
    override fun dismissCancelReasons() {
        (childFragmentManager.findFragmentByTag(ClientCancelReasonChooserDialog::class.simpleName ?: "") as? DialogFragment)?.dismiss()
    }

    override fun openUrl(url: String?) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Shares plain text through the system chooser, titled by a string resource.
     */
    override fun share(shareText: String?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, shareText)
        startActivity(Intent.createChooser(intent, getString(2131952122)))
    }

    /**
     * TimeFormatter writes the duration into the timer view. isNegative and the display style are
     * passed through to it unchanged.
     */
    override fun startTimer(milliseconds: Long, isNegative: Boolean, timerView: DisplayStyle?) {
        TimeFormatter.setDurationText(
            binding.textTimerValue,
            milliseconds,
            isNegative,
            timerView
        )
    }

    /**
     * Does not touch any view. The call goes back to the presenter.
     */
    override fun hideTimer() {
        presenter.hideTimer()
    }

    /**
     * Manages the point A marker and does not move the camera. The first non-null location creates
     * the marker at z-index 0 with a bottom anchor, and later calls move it only when the location
     * differs. While no marker exists, a null location leaves the field null so a later call can
     * create it.
     */
    override fun moveCameraTo(location: Location?) {
        if (markerPointA == null) {
            markerPointA =
                location?.let {
                    mapDelegate?.addMarker(
                        "MARKER_ID_POINT_A",
                        it,
                        ContextCompat.getDrawable(requireActivity(), 2131231310)!!,
                        ZoomMode.BottomZIndex(0),
                        AnimatedMarker.Anchor.BottomAnchor
                    )
                }
        } else if (location != null && markerPointA?.getLocation() != location) markerPointA?.setLocation(
            location
        )
    }

    /**
     * These two methods show and hide the timer text view, the same view used by startTimer.
     */
    override fun showMyLocation() {
        binding.textTimerValue.visibility = View.VISIBLE
    }

    override fun hideMyLocation() {
        binding.textTimerValue.visibility = View.GONE
    }

    override fun showSupportButton() {
        binding.secondButton.visibility = View.VISIBLE
    }

    /**
     * INVISIBLE keeps the button's space in the layout, unlike GONE, which the share button uses.
     */
    override fun hideSupportButton() {
        binding.secondButton.visibility = View.INVISIBLE
    }

    override fun setSafetyButtonVisible(enable: Boolean) {
        binding.clientOrderAcceptedButtonSafety.visibility = if (enable) View.VISIBLE else View.GONE
    }

    override fun showDrivingState() {
    }

    /**
     * Shows the overlay panel whose accessibility text comes from buildAccessibilityText.
     */
    override fun showChatBadge() {
        binding.overlayFrame.visibility = View.VISIBLE
    }

    override fun showPriceView() {
        binding.priceText.visibility = View.VISIBLE
    }

    override fun hidePriceView() {
        binding.priceText.visibility = View.GONE
    }

    override fun hideChatBadge() {
        // No-op
    }

    /**
     * Opens the demo-order cancel dialog under its class-name tag.
     */
    override fun showRouteMarker() {
        childFragmentManager.showDialog(
            ClientOrderAcceptedCancelDemoOrderDialog::class.simpleName ?: "", true
        ) { ClientOrderAcceptedCancelDemoOrderDialog() }
    }

    /**
     * The dialog starts from changePrice, which is the last value given to showPrice, or null if
     * showPrice has not run.
     */
    override fun applyRouteParams(params: PriceChangeParams) {
        childFragmentManager.showDialog(
            "orderPriceChangeDialog", true
        ) {
            ClientOrderPriceChangeDialog.newInstance(params, changePrice)
        }
    }

    override fun dismissPriceChangeDialog() {
        (childFragmentManager.findFragmentByTag("orderPriceChangeDialog") as? DialogFragment)?.dismiss()
    }

    /**
     * Opens the wait dialog under the tag orderPriceChangeWaitDialog, which the ARG_CANCEL_BUTTON
     * listener checks to route its result.
     */
    override fun hideRouteMarker() {
        childFragmentManager.showDialog(
            "orderPriceChangeWaitDialog", true
        ) { ClientOrderPriceChangeWaitDialog() }
    }

    override fun dismissPriceChangeWait() {
        (childFragmentManager.findFragmentByTag("orderPriceChangeWaitDialog") as? DialogFragment)?.dismiss()
    }

    /**
     * The pending dialog is shown and dismissed under the same tag string.
     */
    override fun showPriceChangePending() {
        childFragmentManager.showDialog(
            "clientCityOrderPriceChangePendingDialog", true
        ) { ClientOrderPriceChangePendingDialog() }
    }

    override fun dismissPriceChangePendingDialog() {
        (childFragmentManager.findFragmentByTag("clientCityOrderPriceChangePendingDialog") as? DialogFragment)?.dismiss()
    }

    /**
     * Opens the demo overlay under its class-name tag.
     */
    override fun showPriceBlock() {
        childFragmentManager.showDialog(
            DemoOrderAcceptedOverlayDialog::class.simpleName ?: "", true
        ) { DemoOrderAcceptedOverlayDialog() }
    }

    override fun showDriverInfo(driver: DriverInfo) {
        childFragmentManager.showDialog(
            ClientAcceptedOrderOnCancelDriverInfoDialog::class.simpleName ?: "", true
        ) {
            ClientAcceptedOrderOnCancelDriverInfoDialog.newInstance(driver)
        }
    }

    override fun dismissDriverInfoDialog() {
        activity?.dismissDialogByTag(ClientAcceptedOrderOnCancelDriverInfoDialog::class.simpleName ?: "")
    }

    /**
     * The repeat dialog shows the cancel reason text it is given.
     */
    override fun showRepeatOrderDialog(cancelReasonText: String) {
        childFragmentManager.showDialog(
            "ui.client.orderaccepted.cancel.ClientOrderRepeatDialog", true
        ) {
            ClientOrderRepeatDialog.newInstance(cancelReasonText)
        }
    }

    /**
     * The info panel always opens with the CANCEL_ORDER type for the given order.
     */
    override fun showInfoPanel(orderId: Long, infoPanelData: InfoPanelData) {
        childFragmentManager.showDialog(
            InfoPanel::class.simpleName ?: "", true
        ) {
            InfoPanel.newInstance(infoPanelData, orderId = orderId, infoPanelType = InfoPanelType.CANCEL_ORDER)
        }
    }

    // Добавить/обновить маркер B (точка назначения)
    override fun drawPickupMarker(coordinate: Location?) {
        val marker = markerPointB
        if (marker == null) {
            markerPointB =
                coordinate?.let {
                    mapDelegate?.addMarker(
                        "MARKER_ID_POINT_B",
                        it,
                        ContextCompat.getDrawable(requireActivity(), 2131231311)!!,
                        ZoomMode.BottomZIndex(1),
                        AnimatedMarker.Anchor.BottomAnchor
                    )
                }
        } else if (coordinate != null && markerPointB?.getLocation() != coordinate) {
            markerPointB?.setLocation(coordinate)
        }
    }

    /**
     * Creates the conveyor marker once, centred and at the top z-index, and moves it on each later
     * call. A null mapDelegate leaves the field null, so the next call tries again.
     */
    override fun drawConveyorMarker(loc: Location) {
        val marker = markerConveyorPointB
        if (marker == null) {
            markerConveyorPointB = mapDelegate?.addMarker(
                "MARKER_ID_CONVEYOR_POINT_B",
                loc,
                ContextCompat.getDrawable(requireActivity(), 2131231369)!!,
                ZoomMode.TopZIndex,
                AnimatedMarker.Anchor.CenterAnchor
            )
        } else {
            marker.setLocation(loc)
        }
    }

    override fun removeConveyorMarker() {
        markerConveyorPointB?.remove()
        markerConveyorPointB = null
    }

    /**
     * Every stopover uses the fixed id MARKER_ID_STOPOVER. hideNextDestination and
     * hideDestinationMarkers remove markers by that id.
     */
    override fun drawStopoverMarker(location: Location) {
        activity?.getDrawable(2131231368)?.let { drawable ->
            mapDelegate?.addMarker("MARKER_ID_STOPOVER", location, drawable)
        }
    }

    /**
     * Only dismisses the free-text cancel dialog, found by its class-name tag. No markers are
     * touched.
     */
    override fun clearMap() {
        (childFragmentManager.findFragmentByTag(ClientCancelOrderOtherReasonDialog::class.simpleName ?: "") as? DialogFragment)?.dismiss()
    }

    override fun onRetry() {
        presenter.onRetry()
    }

    /**
     * Animates the camera to the location over 5000 ms.
     */
    override fun showPickup(coordinate: Location) {
        mapDelegate?.animateCamera(coordinate, 5000L)
    }

    /**
     * Keeps the current zoom unless the map is at its maximum, in which case zoom 16 is used. For
     * example, with a maximum of 20: a current zoom of 20 centres at 16, and a current zoom of 14
     * stays at 14.
     */
    override fun centerOn(location: Location) {
        mapDelegate?.let {
            it.moveCameraTo(location, if (it.getZoomLevel() == it.getMaxZoomLevel()) 16f else it.getZoomLevel())
        }
    }

    override fun onPrimaryClick() {
        presenter.onPrimaryClick()
    }

    override fun requestCancelOrder() {
        presenter.cancelOrder()
    }

    /**
     * Only refreshes the adapter, posted through mainHandler. The null check happens at call time
     * and ?. at run time, so an adapter cleared in between is skipped.
     */
    override fun hideBottomSheet() {
        if (orderAdapter != null) {
            mainHandler.post { orderAdapter?.notifyDataSetChanged() }
        }
    }

    override fun resetBottomSheet() {
        if (orderAdapter != null) {
            mainHandler.post { orderAdapter?.reset() }
        }
    }

    override fun showListLoading(show: Boolean) {
        if (orderAdapter != null) {
            mainHandler.post { orderAdapter?.setLoadingItemVisible(show) }
        }
    }

    override fun showListError(show: Boolean) {
        if (orderAdapter != null) {
            mainHandler.post { orderAdapter?.setRetryItemVisible(show) }
        }
    }

    /**
     * A null list is ignored. Unlike the other list methods, this one sets items at once instead
     * of posting.
     */
    override fun showBottomSheet(bottomSheetList: ArrayList<Any>?) {
        bottomSheetList?.let { orderAdapter?.setItems(it) }
    }

    override fun applyTimerPrimaryColor() {
        binding.textTimerValue.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                2131099882
            )
        )
    }

    override fun applyTimerSecondaryColor() {
        binding.textTimerValue.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                2131100849
            )
        )
    }

    override fun showOnTheWayButton(stringResId: Int) {
        val button = binding.paidWaitingButtonOnTheWay
        button.setText(getString(stringResId))
        button.visibility = View.VISIBLE
    }

    override fun hideOnTheWayButton() {
        binding.paidWaitingButtonOnTheWay.visibility = View.GONE
    }

    /**
     * Text is assigned only when it differs from what is shown. The title style depends on whether
     * a subtitle exists, and the subtitle view is hidden when there is none. The accessibility
     * announcement is posted so it reads the updated text, and it is skipped if the view is gone
     * by then.
     */
    override fun setTitle(title: String, subtitle: String?) {
        if (binding.textTitle.text != title) {
            binding.textTitle.text = title
        }
        if (subtitle == null) {
            binding.textTitle.setTextAppearance(requireActivity(), 2132017793)
            binding.textSubtitle.visibility = View.GONE
        } else {
            binding.textTitle.setTextAppearance(requireActivity(), 2132017816)
            binding.textSubtitle.visibility = View.VISIBLE
            if (binding.textSubtitle.text != subtitle) {
                binding.textSubtitle.text = subtitle
            }
        }
        uiHandler?.post {
            if (isAdded && view != null) {
                binding.overlayFrame.announceForAccessibility(buildAccessibilityText())
            }
        }
    }

    /**
     * Waits 1000 ms on the main thread, then builds a tooltip at the safety button. A null text
     * leaves tooltipView null. The timer sits in stopDisposables, so stopping the screen within
     * that second cancels it.
     */
    override fun showSafetyTooltip(text: String?) {
        stopDisposables.add(
            io.reactivex.rxjava3.core.Observable.timer(1000L, TimeUnit.MILLISECONDS, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe {
                tooltipView = text?.let {
                    TooltipView.Builder.attachToActivity(binding.clientOrderAcceptedButtonSafety)
                        .setText(it)
                        .setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                        .setArrowAlignment(TooltipView.ArrowAlignment.TARGET_VIEW_CENTER)
                        .setHorizontalAlignment(TooltipView.HorizontalAlignment.END)
                        .setDismissOnClick(true)
                        .setCancelableOnOutsideTouch(true)
                        .build()
                }
            }
        )
    }

    /**
     * Uses the same class-name tag as openOrderDetails, and opens the sheet for the given number.
     */
    override fun showOrderNumber(orderNumber: Long) {
        childFragmentManager.showDialog(
            OrderInfoBottomSheet::class.java.simpleName, true
        ) {
            OrderInfoBottomSheet.newInstance(OrderInfoBottomSheetParams(orderNumber))
        }
    }

    /**
     * Dismisses the safety tooltip if one was built.
     */
    override fun hideOrderNumber() {
        tooltipView?.dismiss()
    }

    override fun showError(error: String?) {
        activity?.showToastOnUi(error)
    }

    /**
     * Shown through the host activity rather than the child manager, under the dialog's class-name
     * tag.
     */
    override fun showCancelledByDriver(reason: Int, driverName: String?) {
        activity?.showDialog(
            ClientOrderCancelledDialog.newInstance(reason, driverName),
            ClientOrderCancelledDialog::class.simpleName ?: "", true
        )
    }

    /**
     * Empties the fragment arguments and, when the host intent has extras, replaces them with an
     * empty bundle. Later reads of either find nothing.
     */
    override fun clearArguments() {
        arguments?.clear()
        activity?.intent?.let {
            if (it.extras != null) it.replaceExtras(Bundle())
        }
    }

    override fun showCancelDialog() {
        // no-op
    }

    /**
     * Only stores the price for the next applyRouteParams. currency is not used.
     */
    override fun showPrice(currency: String?, price: String?) {
        changePrice = price
    }

    /**
     * Goes through the resetCamera extension below. Nothing happens without a map.
     */
    override fun showRating() {
        mapDelegate?.resetCamera()
    }

    override fun showPriceText(price: CharSequence?) {
        binding.priceText.text = price
    }

    /**
     * Manages the passenger's "me" marker. With no marker and a coordinate, it starts one icon
     * load, on io and then back to the main thread, and adds the marker at the coordinate from
     * that first call. Calls made while loading return early, so the next call after loading moves
     * the marker. A null coordinate does nothing. The lock is the fragment instance.
     */
    @Synchronized
    override fun showDriverLocation(coordinate: Location?) {
        val marker = markerMe
        if (marker == null && coordinate != null) {
            if (isMeMarkerLoading) return
            // Returns before setting the loading flag when no icon source can be built, that is,
            // while the activity field is null.
            val iconSingle = createPointIconSingle() ?: return
            isMeMarkerLoading = true
            iconSingle
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally { isMeMarkerLoading = false }
                .subscribe({ drawable ->
                    markerMe = mapDelegate?.addMarker(
                        "MARKER_ID_ME",
                        coordinate,
                        drawable,
                        ZoomMode.TopZIndex,
                        AnimatedMarker.Anchor.BottomAnchor
                    )
                    isMeMarkerLoading = false
                }, {
                    timber.log.Timber.e(it)
                    isMeMarkerLoading = false
                })?.let { stopDisposables.add(it) }
        } else if (coordinate != null && marker != null) marker.setLocation(coordinate)
    }

    /**
     * The field is cleared only when remove reports success. Without a map the marker reference is
     * kept.
     */
    override fun removeMyLocationMarker() {
        val marker = markerMe
        if (marker != null && marker.remove()) {
            markerMe = null
        }
    }

    /**
     * With no marker, it loads the icon and adds the marker at the driver's location. A missing
     * icon or location leaves markerDriver null, so the next call tries again. Calls made while
     * loading are ignored. An existing marker animates to the new location over 5000 ms, and a
     * null location leaves it where it is.
     */
    override fun drawDriverMarker(driver: DriverData?) {
        if (markerDriver == null) {
            if (isDriverMarkerLoading) return
            isDriverMarkerLoading = true
            stopDisposables.add(
                createDriverIconSingle(driver)
                    .doFinally { isDriverMarkerLoading = false }
                    .subscribe({ icon ->
                        val location = driver?.location
                        markerDriver = if (icon != null && location != null) {
                            mapDelegate?.addMarker(
                                "MARKER_ID_POINT_DRIVER",
                                location,
                                icon,
                                ZoomMode.TopZIndex,
                                AnimatedMarker.Anchor.CenterAnchor
                            )
                        } else {
                            null
                        }
                    }, { timber.log.Timber.e(it) })
            )
        } else {
            driver?.location?.let { markerDriver?.animateTo(it, 5000L) }
        }
    }

    // Иконка «я» (пассажир)
    private fun createPointIconSingle(): io.reactivex.rxjava3.core.Single<Drawable>? {
        val d = ContextCompat.getDrawable(requireActivity(), 2131231312)!!
        return activity?.let { context ->
            context.createMarkerSource(
                context.user.getAvatarMedium(),
                d
            )
        }
    }

    // Иконка «машина» (водитель)
    private fun createDriverIconSingle(orderDto: DriverData?): io.reactivex.rxjava3.core.Single<Drawable> {
        return io.reactivex.rxjava3.core.Single.create<Drawable> { emitter ->
            val fallbackDrawable = ContextCompat.getDrawable(requireActivity(), 2131231305)
            val isNight = activity?.let { it.isNightMode() }
            var url = orderDto?.darkMarker
            if (isNight != true || url.isNullOrEmpty()) {
                url = orderDto?.marker.orEmpty()
            }

            fallbackDrawable?.let { drawable ->
                val targetHeight = drawable.intrinsicHeight
                val targetWidth = drawable.intrinsicWidth

                com.bumptech.glide.Glide
                    .with(this@ClientOrderAcceptedFragment)
                    .asDrawable()
                    .load(url)
                    .error(drawable)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .override(targetWidth, targetHeight)
                    .into(DriverMarkerTarget(emitter))
            }
        }
    }

    /**
     * At most one message dialog is kept. showDialog dismisses the previous one, and hideDialog,
     * which onDestroy calls, dismisses and forgets it.
     */
    private var messageDialog: androidx.appcompat.app.AlertDialog? = null

    override fun showSearchState() = showListLoading(true)

    override fun hideSearchState() = showListLoading(false)

    override fun showArrivalScreen() = showClientComingButton()

    override fun hideArrivalScreen() = hideOnTheWayButton()

    /**
     * Ending the ride goes through close, which sends presenter.onBackClick.
     */
    override fun showFinishedState() = close()

    /**
     * Hides the whole sheet content. showDriverCard makes it visible again.
     */
    override fun hideAll() {
        binding.contentFrame.visibility = View.GONE
    }

    override fun setButtonsEnabled(enable: Boolean) {
        binding.secondButton.isEnabled = enable
        binding.thirdButton.isEnabled = enable
    }

    override fun showDestination(location: Location) = drawStopoverMarker(location)

    // The passenger's own marker ("me").
    override fun updateMyLocation(loc: Location) = showDriverLocation(loc)

    /**
     * Both the progress methods and the route-loading methods end in the host activity's loader.
     */
    override fun setProgressVisible(show: Boolean) = if (show) showLoader() else hideLoader()

    override fun showRouteLoading() = setProgressVisible(true)

    override fun hideRouteLoading() = setProgressVisible(false)

    override fun hideInfoPanel() {
        (childFragmentManager.findFragmentByTag(InfoPanel::class.simpleName ?: "") as? DialogFragment)?.dismiss()
    }

    override fun setCancelEnabled(show: Boolean) {
        binding.clientOrderacceptedToolbarCancel.isEnabled = show
    }

    override fun showSafetyButton() = setSafetyButtonVisible(true)

    override fun hideSafetyButton() = setSafetyButtonVisible(false)

    override fun showDriverCard() {
        binding.contentFrame.visibility = View.VISIBLE
    }

    override fun hideDriverCard() = hideAll()

    override fun showCallButton() = setCallButtonVisible(true)

    override fun hideCallButton() = setCallButtonVisible(false)

    // The call button sits on the driver card, the first item of the list.
    private fun setCallButtonVisible(show: Boolean) {
        (orderAdapter?.items?.firstOrNull() as? order.model.ClientOrderAcceptedIcebergData)?.showCallButton = show
        orderAdapter?.notifyItemChanged(0)
    }

    override fun showDriver(driver: DriverData) = drawDriverMarker(driver)

    /**
     * Goes back to the presenter's confirm-cancel step instead of drawing anything.
     */
    override fun showReasonsList() = presenter.onConfirmCancel()

    override fun showCancelReasonText(cancelReasonText: String) = showError(cancelReasonText)

    override fun showErrorRes(stringResId: Int) = showError(getString(stringResId))

    /**
     * The only button is OK with a null listener, so it just closes the dialog.
     */
    override fun showDialog(title: String, subtitle: String) {
        messageDialog?.dismiss()
        messageDialog = androidx.appcompat.app.AlertDialog.Builder(requireActivity()).setTitle(title).setMessage(subtitle)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    override fun hideDialog() {
        messageDialog?.dismiss()
        messageDialog = null
    }

    // The passenger has to act on the ride: the safety card tells what to do.
    override fun showActionNeededDialog() = presenter.onSafetyClick()

    override fun showToast(text: String) {
        android.widget.Toast.makeText(requireActivity(), text, android.widget.Toast.LENGTH_SHORT).show()
    }

    override fun showRetryButton() = showListError(true)

    override fun close() = presenter.onBackClick()

    override fun showCancellationHint() = showToast(getString(com.obsazo.taxi.rides.R.string.order_accepted_cancellation_hint))

    override fun showTimerView() = showMyLocation()

    // The driver's price-change request is shown on the price label.
    override fun showPriceChangeRequest() = showPriceView()

    override fun hidePriceChangeRequest() = hidePriceView()

    override fun setPendingLabelText(text: CharSequence) = showPriceText(text)

    override fun showPendingLabel() = showPriceView()

    override fun hidePendingLabel() = hidePriceView()

    override fun showPriceChangeAccepted(message: String?) = showTitle(message)

    override fun showPriceChangeDeclined(message: String?) = showStatusText(message)

    override fun refreshOrderDetails() {
        orderAdapter?.refreshHeader()
    }

    override fun hideNextDestination() {
        mapDelegate?.removeMarker("MARKER_ID_STOPOVER")
    }

    override fun minimize() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun hideArrivalEta() = hideMyLocation()

    /**
     * An empty list shows the retry row, and a non-empty list hides it.
     */
    override fun setItemsEmpty(isEmpty: Boolean) = showListError(isEmpty)

    override fun refreshItems() {
        orderAdapter?.notifyDataSetChanged()
    }

    override fun showClientComingButton() = showOnTheWayButton(com.obsazo.taxi.rides.R.string.on_the_way)

    /**
     * Removes the marker by its id through the map. The field is set to null even when there is no
     * map.
     */
    override fun hidePickupMarker() {
        markerPointA?.let { mapDelegate?.removeMarker(it.getId()) }
        markerPointA = null
    }

    /**
     * After point B, this removes every marker whose id starts with MARKER_ID_ROUTE_ or equals
     * MARKER_ID_STOPOVER, which are the ids made by showRoutePoint and drawStopoverMarker.
     */
    override fun hideDestinationMarkers() {
        markerPointB?.let { mapDelegate?.removeMarker(it.getId()) }
        markerPointB = null
        mapDelegate?.getMarkersWhere { it.startsWith("MARKER_ID_ROUTE_") || it == "MARKER_ID_STOPOVER" }?.forEach { mapDelegate?.removeMarker(it) }
    }

    override fun showArrivedNotice(textResId: Int) = showToast(getString(textResId))

    /**
     * The id is built from the coordinates, so the same point always gets the same id. For
     * example, latitude 52.1 and longitude 21.0 give MARKER_ID_ROUTE_52.1_21.0.
     */
    override fun showRoutePoint(location: Location) {
        activity?.getDrawable(2131231368)?.let { drawable ->
            mapDelegate?.addMarker("MARKER_ID_ROUTE_${location.latitude}_${location.longitude}", location, drawable)
        }
    }

    // The primary action is the order card's price change; the support and share buttons follow.
    override fun showPrimaryAction() = setPriceChangeVisible(true)

    override fun hidePrimaryAction() = setPriceChangeVisible(false)

    /**
     * Changes the second adapter item, at index 1, only when it is ClientOrderAcceptedDetailsData,
     * and then refreshes the header.
     */
    private fun setPriceChangeVisible(show: Boolean) {
        (orderAdapter?.items?.getOrNull(1) as? order.model.ClientOrderAcceptedDetailsData)?.showOrderPriceChange = show
        orderAdapter?.refreshHeader()
    }

    override fun showSecondaryAction() = showSupportButton()

    override fun hideSecondaryAction() = hideSupportButton()

    override fun showTertiaryAction() = showShareButton()

    override fun hideTertiaryAction() = hideShareButton()

    // The opening extras ("phone", "action") are handled once.
    override fun finishInitialSetup() = clearArguments()

    /**
     * Opens the wait dialog that the ARG_CANCEL_BUTTON listener checks for.
     */
    override fun showPriceChangeSent() = hideRouteMarker()

    override fun openOrderDetails(orderId: Long) {
        childFragmentManager.showDialog(OrderInfoBottomSheet::class.simpleName ?: "", true) {
            OrderInfoBottomSheet.newInstance(OrderInfoBottomSheetParams(orderId = orderId))
        }
    }

    /**
     * Only dismisses the cancel-reason chooser.
     */
    override fun showPaidCancellationWarning() = dismissCancelReasons()

    override fun setPaidCancellationInfo(text: String?) = showStatusText(text)

    /**
     * Centres the camera on the driver marker when one exists, using the zoom rule in centerOn.
     */
    override fun onTenderReloaded() {
        markerDriver?.getLocation()?.let { centerOn(it) }
    }

    override fun showCancellationLocked() = showToast(getString(com.obsazo.taxi.rides.R.string.order_accepted_cancellation_locked))

    override fun showCancelInfoLoading() = dismissDriverInfoDialog()

    // A marker is removed through the map that holds it; false while there is no map.
    private fun AnimatedMarker.remove(): Boolean {
        val map = mapDelegate ?: return false
        map.removeMarker(getId())
        return true
    }

    // Back to the automatic camera, as after the user's own camera move ends.
    private fun MapController.resetCamera() = refreshOverlay()

    // The order card's close button collapses the sheet.
    override fun onClose() = minimize()
}
