/*
 * Runs the screen shown after a driver has accepted the client's order, acting as the view half of
 * ClientOrderAcceptedPresenter. Clicks, map events, list paging, sheet state changes and dialog
 * results go to the presenter, which calls back through the ClientOrderAcceptedView methods to
 * place markers, move the camera, fill the header and status texts, and show or hide dialogs.
 * onCreate wires every view and listener before attachView and presenter.onCreate. The map arrives
 * later from the map fragment, so map calls go through the nullable mapDelegate and do nothing
 * until bindMap has run. Markers are built on first use under fixed id strings and moved on later
 * calls, and list updates are posted through one Handler. Dialogs are shown and hidden by string
 * tags, so each show/hide pair must use the same tag.
 */
package com.obsazo.taxi.rides.ui.client.orderaccepted

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.App
import calls.CallDialog
import clientorder.ClientOrderAcceptedPresenter
import clientorder.ClientOrderAcceptedView
import clientorder.ClientOrderDialogListener
import clientorder.ClientOrderInteractor
import clientorder.DriverArrivedDialog
import clientorder.DriverWaitingDialog
import clientorder.PriceChangeAcceptDialog
import clientorder.PriceChangeDialog
import clientorder.PriceChangeErrorDialog
import clientorder.PriceChangePendingDialog
import clientorder.PriceChangeWaitDialog
import com.bumptech.glide.Glide
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.CoreDataProvider
import com.obsazo.taxi.rides.core.data.data.DriverData
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.map.ui.MapFragment
import com.obsazo.taxi.rides.core.stream_api.entity.ActionData
import com.obsazo.taxi.rides.data.SafetyData
import com.obsazo.taxi.rides.data.mapper.SafetyParamsMapper
import com.obsazo.taxi.rides.feature.tooltip.uiTooltip.TooltipView
import com.obsazo.taxi.rides.features.order_info.ui.OrderInfoBottomSheetParams
import com.obsazo.taxi.rides.features.safety_dialog.SafetyButtonItemUi
import com.obsazo.taxi.rides.messenger.common.Module
import com.obsazo.taxi.rides.messenger.voip_calls.CallFacade
import com.obsazo.taxi.rides.messenger.voip_calls.di.CallFeatureComponent
import com.obsazo.taxi.rides.networkutils.entity.order_cancel.OrderCancelFee
import com.obsazo.taxi.rides.ui.client.main.ClientActivity
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.ActivityClientOrderAcceptedBinding
import demoorder.CancelDemoOrderDialog
import demoorder.DemoOrderOverlayDialog
import di.ClientOrderAcceptedComponent
import features.FeatureToggler
import geo.City
import javax.inject.Inject
import logging.Logger
import mapdelegate.MapDelegate
import mapmarker.MapMarker
import mapstyle.MapPadding
import mapstyle.MarkerStyle
import modules.ContextModule
import screens.ChatScreen
import onlinebank.OnlineBankInteractor
import orderdetails.OrderDetailsAdapter
import ordercancel.CancelConfirmationDialog
import ordercancel.CancelReasonChooserDialog
import ordercancel.FreeCancelDialog
import ordercancel.OrderCancelledDialog
import ordercancel.PaidCancellationDialog
import ordercancel.ProblemChooserDialog
import com.obsazo.taxi.rides.city.passenger.order_info.ui.OrderInfoBottomSheet
import org.json.JSONException
import org.json.JSONObject
import parsing.JsonValueParser
import route.RoutePoints
import com.obsazo.taxi.rides.features.safety_dialog.SafetyDialog
import strings.StringHelper
import theme.ThemeUtils
import uiutils.FragmentResultUtils
import uiutils.MapHelper
import uiutils.SpannableUtils
import uiutils.ViewUtils
import waiting.WaitingType
import waitinginfo.WaitingInfoDialog
import io.reactivex.rxjava3.core.Observable as m
import io.reactivex.rxjava3.core.Single as t_2
import io.reactivex.rxjava3.core.SingleEmitter as u_2
import java.util.concurrent.TimeUnit

// The order-accepted screen: map, driver card, status header, optional tooltip, safety
// dialog and order-info sheet. Logic lives in [ClientOrderAcceptedPresenter].
class ClientOrderAcceptedActivity : AbstractionAppCompatActivity(), ClientOrderAcceptedView, View.OnClickListener,
    ClientOrderDialogListener,
    OrderDetailsAdapter.Listener, CallDialog.Listener {

    /**
     * Set in setupInjection and cleared in releaseInjection; every use goes through ?., so call
     * requests made while it is null are dropped without error.
     */
    private var callFacade: CallFacade? = null


    /**
     * Assigned in onCreate; every later access uses ?., so view methods reached before inflation
     * change nothing.
     */
    private var binding: ActivityClientOrderAcceptedBinding? = null

    /**
     * Taken from Resources.getSystem() rather than the activity's resources, and used only in
     * fitRouteBounds to turn dp values into pixels; it is force-unwrapped there, so onCreate must
     * have run first.
     */
    private var displayMetrics: DisplayMetrics? = null
    /**
     * Built in setupInjection; getComponent force-unwraps it, so it must not be asked for before
     * injection.
     */
    private var component: ClientOrderAcceptedComponent? = null
    /**
     * Created in onCreate; the list methods below check it for null first, so presenter calls that
     * come earlier are skipped.
     */
    private var adapter: OrderDetailsAdapter? = null

    /**
     * Receives the map-fragment subscription, the marker-loading chains and the tooltip delay
     * through c(...); onStop calls f() on this container only.
     */
    private val subscriptions = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * Kept apart from subscriptions so the map event stream is left alone by onStop and is only
     * acted on in onDestroy.
     */
    private val mapSubscriptions = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * Target of every user and map event; attached in onCreate and detached in onDestroy.
     */
    @Inject
    lateinit var presenter: ClientOrderAcceptedPresenter

    /**
     * Only handed to the OrderDetailsAdapter built in onCreate.
     */
    @Inject
    lateinit var onlineBankInteractor: OnlineBankInteractor

    /**
     * Read once in onCreate for the order id given to the adapter.
     */
    @Inject
    lateinit var clientOrderInteractor: ClientOrderInteractor

    @Inject
    lateinit var coreDataProvider: CoreDataProvider
    /**
     * Null until the map fragment hands one over in bindMap; marker and camera methods use ?. or
     * return early, so calls before that leave the marker fields null and are retried on the next
     * call.
     */
    private var mapDelegate: MapDelegate? = null
    /**
     * Each marker field below is filled on first use and then moved on later calls instead of
     * being added again.
     */
    private var meMarker: MapMarker? = null
    private var driverMarker: MapMarker? = null
    private var conveyorPointMarker: MapMarker? = null

    /**
     * Counts a recent back press; onBackPressed raises it to 1 and a delayed task lowers it again
     * after 3000 ms.
     */
    private var exitAttempts = 0

    private var bottomSheet: BottomSheetBehavior<FrameLayout>? = null
    /**
     * Created with no looper argument during construction, so it is tied to the thread that builds
     * the activity; adapter updates are posted here, and onDestroy drops whatever is still queued.
     */
    private val handler = Handler()
    /**
     * Decides in onCreate whether the banner or the header container is shown.
     */
    @Inject
    lateinit var featureToggler: FeatureToggler
    /**
     * Last tooltip displayed; null when displayTooltip had no anchor or no message.
     */
    private var tooltipView: TooltipView? = null
    /**
     * Time of the last accepted collapse click, used by onClick to ignore repeats within 1000 ms;
     * starting at 0 lets the first click through.
     */
    private var lastClickTime:Long = 0
    private var pointAMarker: MapMarker? = null
    private var pointBMarker: MapMarker? = null
    /**
     * True while the user pin is being built, so updateUserLocation does not start a second build.
     */
    private var locationLoading = false
    /**
     * True while the driver marker image loads, so updateDriverMarker does not start a second
     * load.
     */
    private var driverMarkerLoading = false

    /**
     * Registers with the event bus, clears the notification with id 10 from the
     * NotificationManager, then lets the presenter start before the base class hook
     * onStartFinished.
     */
    override fun onStart() {
        super.onStart()
        getEventBus().register(this)

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(10)
        presenter.onStart()
        onStartFinished()
    }

    /**
     * Mirrors onStart: unregisters, stops the presenter and ends any call held by callFacade.
     */
    override fun onStop() {
        super.onStop()
        getEventBus().unregister(this)

        presenter.onStop()
        callFacade?.cancelCall()

        subscriptions.f()
    }

    /**
     * Views and listeners are wired first and the presenter is attached last, so anything the
     * presenter calls back during onCreate finds its views ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityClientOrderAcceptedBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        displayMetrics = Resources.getSystem().displayMetrics


        // Only a MapFragment is subscribed to; with any other fragment mapDelegate stays null and
        // all map work stays a no-op.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.client_orderaccepted_map)
        if (mapFragment is MapFragment) {
            subscriptions.c(mapFragment.observeMapDelegate()
                .p1 { mapDelegate ->
                    bindMap(mapDelegate)
                })
        }

        // The sheet is built from bottomSheetContainer; if the binding lacks it, bottomSheet stays
        // null, which the accessibility delegate does not allow for.
        bottomSheet = binding?.bottomSheetContainer?.let { BottomSheetBehavior.f0(it) }
        bottomSheet?.y0(object : BottomSheetBehavior.f_2() {
            override fun b(view: View, v: Float) {
            }

            // The Int argument is compared with the sheet state constants: on STATE_EXPANDED the
            // presenter is told and the coordinator gets the dark overlay colour, and on
            // STATE_COLLAPSED the overlay is set back to transparent and t1(0) is called on the
            // list.
            override fun c(view: View, i: Int) {
                when (i) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        presenter.onBottomSheetExpanded()
                        binding?.coordinator?.setBackgroundColor(
                            ContextCompat.getColor(this@ClientOrderAcceptedActivity, R.color.extensions_background_overlay_dark)
                        )
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        binding?.coordinator?.setBackgroundColor(
                            ContextCompat.getColor(this@ClientOrderAcceptedActivity, android.R.color.transparent)
                        )
                        binding?.recyclerView?.t1(0)
                    }
                }
            }
        })
        // Collapse and complain clicks reach onClick below, which handles only those two ids.
        binding?.collapseButton?.setOnClickListener(this)
        binding?.complainButton?.setOnClickListener(this)
        binding?.actionButton?.setOnClickListener(this)
        // Action, floating and loading buttons forward to the presenter through listeners
        // debounced at 500 ms.
        binding?.actionButton?.let {
            ViewUtils.setDebouncedClickListener(it, 500L) {
                presenter.onActionButtonClick()
            }
        }

        binding?.floatingButton?.let {
            ViewUtils.setDebouncedClickListener(it, 500L) {
                presenter.onFloatingButtonClick()
            }
        }

        binding?.header?.loadingButton?.let {
            ViewUtils.setDebouncedClickListener(it, 500L) {
                presenter.onLoadingButtonClick()
            }
        }

        // With no current order the adapter is given an empty id string.
        val order = clientOrderInteractor.getOrder()

        adapter = OrderDetailsAdapter(
            order?.id?.toString() ?: "",
            onlineBankInteractor,
            this
        )
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.adapter = adapter
        // Asks the presenter for more items when scrolling down (dy > 0) and j2() equals the last
        // adapter index, provided i2() is not 0 and the adapter is not already loading; for
        // example with 20 items j2() must be 19.
        binding?.recyclerView?.o(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                val llm = (layoutManager as? LinearLayoutManager)
                val adapter = recyclerView.adapter as? OrderDetailsAdapter
                if (dy > 0 && llm != null && adapter != null && llm.j2() == adapter.itemCount - 1) {
                    if (llm.i2() != 0 && !adapter.isLoadingMore()) {
                        presenter.loadMore()
                    }
                }
            }
        })

        // The list is clipped to a rounded rectangle whose corner radius is the space_S dimension.
        val cornerRadius = resources.getDimensionPixelSize(R.dimen.space_S).toFloat()
        binding?.recyclerView?.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
        binding?.recyclerView?.clipToOutline = true
        // With the banner disabled the header container keeps its layout visibility; otherwise the
        // banner is shown and the header hidden until showHeaderContainer is called.
        if (featureToggler.isBannerDisabled()) {
            binding?.bannerView?.visibility = View.GONE
        } else {
            binding?.bannerView?.visibility = View.VISIBLE
            binding?.headerContainer?.visibility = View.GONE
        }

        // intent?.extras may pass null to the presenter when the activity was started without
        // extras.
        presenter.attachView(this)
        presenter.onCreate(intent?.extras)
        setupAccessibilityDelegates()
        // Results from the safety dialog: the button result must carry a SafetyButtonItemUi under
        // "SAFETY_DIALOG_BUTTON" because it is force-unwrapped, and the closed result only
        // notifies the presenter.
        FragmentResultUtils.setResultListener(this, "KEY_SAFETY_DIALOG_BUTTON") { (_, bundle) ->
            val safetyButtonItemModel = bundle.getParcelable<SafetyButtonItemUi>("SAFETY_DIALOG_BUTTON")
            presenter.onSafetyButtonClick(safetyButtonItemModel!!)
        }
        FragmentResultUtils.setResultListener(this, "KEY_SAFETY_DIALOG_CLOSED") { _ ->
            presenter.onSafetyDialogClosed()
        }
    }

    /**
     * Stores the delegate before presenter.onMapReady, so marker and camera calls the presenter
     * makes from there already find it; map events are passed on with
     * AndroidSchedulers.mainThread() supplied.
     */
    private fun bindMap(mapDelegate: MapDelegate) {
        this.mapDelegate = mapDelegate

        mapSubscriptions.c(
            mapDelegate.events()
                .P0(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .p1 { event -> presenter.onMapEvent(event) }
        )
        presenter.onMapReady()
    }

    /**
     * Keeps the bottom sheet in step with screen-reader focus and gives the header one spoken
     * text.
     */
    private fun setupAccessibilityDelegates() {
        binding?.content?.setAccessibilityDelegate(object : View.AccessibilityDelegate() {
            override fun onRequestSendAccessibilityEvent(
                host: ViewGroup,
                child: View,
                event: AccessibilityEvent
            ): Boolean {
                // Only accessibility-focus events are acted on; the list counts as focused only
                // when the child is the coordinator and the list is visible. bottomSheet is
                // force-unwrapped here, so it must exist before any such event.
                if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                    // Focus on the list expands the sheet, focus elsewhere collapses it
                    val listFocused = child == binding?.coordinator &&
                        binding?.recyclerView?.let { ViewUtils.isVisible(it) } == true
                    if (listFocused && bottomSheet!!.l0() != BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheet?.L0(BottomSheetBehavior.STATE_EXPANDED)
                        return super.onRequestSendAccessibilityEvent(host, child, event)
                    }
                    if (!listFocused && bottomSheet!!.l0() != BottomSheetBehavior.STATE_COLLAPSED) {
                        bottomSheet?.L0(BottomSheetBehavior.STATE_COLLAPSED)
                    }
                }
                return super.onRequestSendAccessibilityEvent(host, child, event)
            }
        })
        // The header node text is rebuilt from the visible header views each time, so it follows
        // later text and visibility changes.
        binding?.headerContainer?.setAccessibilityDelegate(object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.text = getAccessibilityText()
            }
        })
    }

    /**
     * Removing all queued callbacks stops posted adapter updates from running after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapSubscriptions.f()
        presenter.detachView()
        presenter.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun showLoadingButton() {
        binding?.header?.loadingButton?.visibility = View.VISIBLE
    }

    override fun hideLoadingButton() {
        binding?.header?.loadingButton?.visibility = View.GONE
    }

    override fun hideExtraInfo() {
        binding?.header?.extraInfoText?.visibility = View.GONE
    }

    /**
     * The first call starts an asynchronous image load; calls made while that load runs are
     * dropped along with their locations. Once the marker exists, each non-null location animates
     * it over 5000 ms, and a null data does nothing.
     */
    override fun updateDriverMarker(data: DriverData?) {
        if (driverMarker == null) {
            if (driverMarkerLoading) return
            driverMarkerLoading = true
            subscriptions.c(
                createDriverMarkerSingle(data)
                    .o { driverMarkerLoading = false }
                    .N(
                        { drawable -> setDriverMarker(data, drawable) },
                        { Logger.error(it) }
                    )
            )
        } else if (data != null) {
            data.location?.let {
                driverMarker?.animateTo(it, 5000L)
            }
        }
    }

    /**
     * Uses darkMarker only when the theme is dark and darkMarker is non-empty, otherwise marker,
     * or an empty string when that is null. Glide loads it at the intrinsic size of the bundled
     * car drawable; the target's i emits the loaded image, g emits the error drawable when one is
     * given, and d does nothing. If the bundled drawable is missing, no request starts and the
     * emitter is never called.
     */
    private fun createDriverMarkerSingle(driverData: DriverData?): t_2<Drawable> {
        return t_2.create { emitter: u_2<Drawable> ->
            val drawable = ContextCompat.getDrawable(this, R.drawable.ic_map_car_color)
            var marker = driverData?.darkMarker
            if (!ThemeUtils.isDarkTheme(this) || marker.isNullOrEmpty()) {
                marker = driverData?.marker ?: ""
            }
            if (drawable != null) {
                Glide.with(this)
                    .asDrawable()
                    .load(marker)
                    .n(drawable)
                    .h(com.bumptech.glide.load.engine.DiskCacheStrategy.d)
                    .override(drawable.intrinsicWidth, drawable.intrinsicHeight)
                    .into(object : com.bumptech.glide.request.target.CustomTarget<Drawable>() {
                        override fun i(resource: Drawable, transition: com.bumptech.glide.request.transition.Transition<in Drawable>?) {
                            emitter.onSuccess(resource)
                        }

                        override fun d(placeholder: Drawable?) {}

                        override fun g(errorDrawable: Drawable?) {
                            if (errorDrawable != null) {
                                emitter.onSuccess(errorDrawable)
                            }
                        }
                    })
            }
        }
    }

    /**
     * The marker goes on the Top layer so the car is drawn above the Regular-layer pins; with no
     * drawable, no location or no map, driverMarker stays null and the next update tries again.
     */
    private fun setDriverMarker(data: DriverData?, drawable: Drawable?) {
        val location = data?.location
        driverMarker =
            if (drawable != null && location != null) mapDelegate?.addMarker(
                "MARKER_ID_POINT_DRIVER",
                location,
                drawable,
                MarkerStyle.Default,
                MapMarker.Layer.Top
            ) else null
    }

    /**
     * Clearing the field lets the next updateDriverMarker build a fresh marker.
     */
    override fun removeDriverMarker() {
        if (driverMarker != null) {
            driverMarker?.remove()
            driverMarker = null
        }
    }

    /**
     * Synchronized on the activity so the locationLoading check and the start of a build are not
     * interleaved. The q block sets locationLoading, and both the o block and the error handler
     * clear it. When meMarker already exists, or the location is null, the branch below runs, and
     * a null location changes nothing.
     */
    @Synchronized
    override fun updateUserLocation(location: Location?) {
        if (meMarker == null && location != null) {
            if (locationLoading) return
            subscriptions.c(
                getPricePoint()
                    .q { locationLoading = true }
                    .P(io.reactivex.rxjava3.schedulers.Schedulers.c())
                    .F(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .o { locationLoading = false }
                    .N({ drawable -> setUserMarker(location, drawable) },
                        { Logger.error(it);
                            locationLoading = false
                        })
            )
        } else {
            location?.let {
                meMarker?.y(it)
            }
        }
    }

    /**
     * Placed on the Regular layer, beneath the driver marker.
     */
    private fun setUserMarker(location: Location, drawable: Drawable) {
        meMarker = mapDelegate?.addMarker(
            "MARKER_ID_ME",
            location,
            drawable,
            MarkerStyle.Default,
            MapMarker.Layer.Regular
        )
        locationLoading = false
    }

    /**
     * The marker is created with MarkerStyle.Indexed(0) once both a location and the map exist;
     * otherwise the field stays null and creation is retried on the next call. The bundled pin
     * drawable is force-unwrapped.
     */
    override fun showPointA(location: Location?) {
        if (pointAMarker == null) {
            pointAMarker =
                if (location != null) mapDelegate?.addMarker(
                    "MARKER_ID_POINT_A",
                    location,
                    ContextCompat.getDrawable(this, R.drawable.ic_map_point_a_color)!!,
                    MarkerStyle.Indexed(0),
                    MapMarker.Layer.Regular,
                ) else null
        } else {
            location?.let {
                pointAMarker?.y(it)
            }
        }
    }

    /**
     * Same flow as showPointA, using MarkerStyle.Indexed(1) and the B drawable.
     */
    override fun showPointB(location: Location?) {
        if (pointBMarker == null) {
            pointBMarker =
                if (location != null)  mapDelegate?.addMarker(
                    "MARKER_ID_POINT_B",
                    location,
                    ContextCompat.getDrawable(this, R.drawable.ic_map_point_b_color)!!,
                    MarkerStyle.Indexed(1),
                    MapMarker.Layer.Regular
                ) else null
        } else {
            location?.let {
                pointBMarker?.y(it)
            }
        }
    }

    /**
     * Posted rather than run inline, so it runs after the current message and in the same order as
     * the other posted list updates.
     */
    override fun notifyListChanged() {
        if(adapter!=null){
            handler.post {
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun stopAnimation() {
        mapDelegate?.stopAnimation()
    }

    /**
     * Switches to zoom 16 only while the map is still at its default zoom; for example a user who
     * zoomed to 14 keeps 14 while the camera is re-centred.
     */
    override fun moveCameraTo(location: Location) {
        val delegate = mapDelegate ?: return
        delegate.moveCamera(
            location,
            if (delegate.currentZoom() == delegate.defaultZoom()) {
                16f
            } else {
                delegate.currentZoom()
            }
        )
    }

    /**
     * Builds the user pin with MapHelper from the stored avatar URL over the bundled pin drawable,
     * which is force-unwrapped.
     */
    private fun getPricePoint(): t_2<Drawable> {
        val startPointImage =
            ContextCompat.getDrawable(this, R.drawable.ic_map_user_pin_color)!!
        return MapHelper.createUserPin(this, getUserStorage().getAvatarUrl(), startPointImage)
    }

    override fun hideActionButton() {
        binding?.actionButton?.visibility = View.GONE
    }

    override fun showActionButton() {
        binding?.actionButton?.visibility = View.VISIBLE
    }

    override fun resetWaitingState() {}

    override fun resetPaymentState() {}

    override fun resetRouteState() {}

    override fun hideTooltip() {
        tooltipView?.dismiss()
    }

    /**
     * m.K1 is given 1000 ms and the main-thread scheduler, and the tooltip is built in the
     * subscriber; the subscription sits in subscriptions with the other screen work.
     */
    override fun showTooltip(message: String?) {
        subscriptions.c(m.K1(
            1000L,
            TimeUnit.MILLISECONDS,
            io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
        )
            .p1 {
                displayTooltip(message)
            })
    }

    /**
     * The tooltip is anchored to the floating button and can be dismissed by a click on it or
     * outside it.
     */
    private fun displayTooltip(message: String?) {
        val anchor = binding?.floatingButton
        tooltipView = if (anchor != null && message != null) {
            TooltipView.Builder.forView(anchor)
                .text(message)
                .textSize(2, 18.0f)
                .arrowAlign(TooltipView.ArrowAlign.TARGET_VIEW_CENTER)
                .side(TooltipView.Side.END)
                .dismissOnClick(true)
                .dismissOnOutsideClick(true)
                .show()
        } else {
            null
        }
    }

    override fun removeConveyorPoint() {
        conveyorPointMarker?.remove()
        conveyorPointMarker = null
    }

    /**
     * Uses the id "MARKER_ID_CONVEYOR_POINT_B" on the Top layer; later calls only move the
     * existing marker.
     */
    override fun showConveyorPoint(location: Location) {
        if (conveyorPointMarker == null) {
            conveyorPointMarker = mapDelegate?.addMarker(
                "MARKER_ID_CONVEYOR_POINT_B",
                location,
                ContextCompat.getDrawable(this, R.drawable.ic_stopover_2_map_color)!!,
                MarkerStyle.Default,
                MapMarker.Layer.Top
            )
        } else {
            conveyorPointMarker?.y(location)
        }
    }

    /**
     * Posted through the handler like the other list updates, so it keeps its order among them.
     */
    override fun refreshList() {
        if(adapter!=null){
            handler.post {
                adapter?.refreshItems()
            }
        }
    }

    /**
     * Collapse clicks less than 1000 ms apart are ignored: clicks at 0, 600 and 1200 ms trigger at
     * 0 and 1200 only. Complain clicks are not throttled.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.client_orderaccepted_toolbar_collapse -> {
                if(System.currentTimeMillis()-lastClickTime>1000){
                    lastClickTime = System.currentTimeMillis()
                    presenter.onCollapseClick()
                }
            }
            R.id.client_orderaccepted_toolbar_complain -> presenter.onComplainClick()
        }
    }

    override fun showProblemChooser() {
        showDialog(ProblemChooserDialog(), "clientOrderAcceptedProblemChooserDialog", true)
    }

    /**
     * Adds the space_XS dimension above and below the title only.
     */
    override fun applyTitlePadding() {
        val padding = resources.getDimensionPixelSize(R.dimen.space_XS)
        binding?.header?.titleText?.setPaddingRelative(0, padding, 0, padding)
    }

    override fun showInfoText() {
        binding?.infoText?.visibility = View.VISIBLE
    }

    override fun hideInfoText() {
        binding?.infoText?.visibility = View.GONE
    }

    override fun showDemoOrderOverlay() {
        val dialog = DemoOrderOverlayDialog()
        showDialog(dialog, "demoOrderAcceptedOverlayDialog", true)
    }

    /**
     * The tag here is the one hidePriceChangeWaitDialog looks up; both must stay equal.
     */
    override fun showPriceChangeWaitDialog() {
        val dialog = PriceChangeWaitDialog()
        showDialog(dialog, "orderPriceChangeWaitDialog", true)
    }

    override fun hidePriceChangeWaitDialog() {
        hideDialog("orderPriceChangeWaitDialog")
    }

    override fun hidePriceChangeDialog() {
        hideDialog("orderPriceChangeDialog")
    }

    /**
     * Posted, so the loading flag reaches the adapter after any earlier posted list change.
     */
    override fun setListLoading(isLoading: Boolean) {
        if(adapter!=null){
            handler.post {
                adapter?.setLoadingMore(isLoading)
            }
        }
    }

    override fun setListEnabled(istEnabled: Boolean) {
        if(adapter!=null){
            handler.post {
                adapter?.setItemsEnabled(istEnabled)
            }
        }
    }

    override fun setFloatingButtonVisible(isShow: Boolean) {
        binding?.floatingButton?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Returns RESULT_OK to whoever started this screen before finishing.
     */
    private fun finishWithResult() {
        setResult(RESULT_OK)
        finish()
    }

    override fun close() {
        finishWithResult()
    }

    override fun hideCancelReasonChooser() {
        hideDialog("clientCityCancelReasonChooserDialog")
    }

    /**
     * INVISIBLE rather than GONE, so the button keeps its space in the toolbar layout.
     */
    override fun hideCollapseButton() {
        binding?.collapseButton?.visibility = View.INVISIBLE
    }

    override fun showCollapseButton() {
        binding?.collapseButton?.visibility = View.VISIBLE
    }

    /**
     * Tag shared with hideCancelReasonChooser.
     */
    override fun showCancelReasonChooser() {
        val dialog = CancelReasonChooserDialog()
        showDialog(dialog, "clientCityCancelReasonChooserDialog", true)
    }

    override fun hideCancelConfirmationDialog() {
        hideDialog("clientAcceptedOrderOnCancelDialog")
    }

    override fun showCancelConfirmationDialog() {
        showDialog(CancelConfirmationDialog(), "clientAcceptedOrderOnCancelDialog", true)
    }

    override fun showFreeCancelDialog() {
        val dialog = FreeCancelDialog()
        showDialog(dialog, "clientFreeOrderAcceptedCancelDialog", true)
    }

    override fun showCancelDemoOrderDialog() {
        val dialog = CancelDemoOrderDialog()
        showDialog(dialog, "clientOrderAcceptedCancelDemoOrderDialog", true)
    }

    /**
     * showDriverWaitingDialog and showDriverArrivedDialog both use this tag, so this hides
     * whichever of them is open.
     */
    override fun hideDriverArrivedDialog() {
        hideDialog("driverArrivedDialog")
    }

    /**
     * A sheet not in the collapsed state is collapsed first and the press ends there. Otherwise a
     * second press within 3000 ms opens ClientActivity with CLEAR_TOP and EXIT set to true; for
     * example presses at 0 and 2000 ms exit, while presses at 0 and 4000 ms only repeat the hint.
     */
    override fun onBackPressed() {
        if (bottomSheet != null && bottomSheet!!.l0() != BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheet!!.L0(BottomSheetBehavior.STATE_COLLAPSED)
            return
        }
        if (exitAttempts > 0) {
            val arguments = Bundle()
            arguments.putBoolean("EXIT", true)
            val intent = Intent(this, ClientActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtras(arguments)
            startActivity(intent)
        } else {
            exitAttempts++
            showMessage(getString(R.string.common_exit_requirement))
            getUiHandler().postDelayed({ exitAttempts-- }, 3000L)
        }
    }

    override fun onPrimaryAction() {
        presenter.onPrimaryAction()
    }

    override fun onSecondaryAction() {
        presenter.onSecondaryAction()
    }

    /**
     * A null number is ignored.
     */
    override fun callByPhoneNumber(phoneNumber: String?) {
        if (phoneNumber != null) {
            callFacade?.callByPhoneNumber(phoneNumber)
        }
    }

    override fun collapseBottomSheet() {
        if(bottomSheet!=null){
            if(bottomSheet!!.l0()!=BottomSheetBehavior.STATE_COLLAPSED){
                bottomSheet?.L0(BottomSheetBehavior.STATE_COLLAPSED)
            }
        }
    }

    /**
     * The bottom map padding equals the peek height, so map content is kept clear of the collapsed
     * sheet; H0 gets the same height and the sheet is set to STATE_COLLAPSED afterwards.
     */
    override fun setBottomSheetPeekHeight(bottomSheetHeight: Int) {
        val circleRadius = resources.getDimensionPixelSize(R.dimen.space_S)
        mapDelegate?.setMapPadding(circleRadius, 0, 0, bottomSheetHeight)
        bottomSheet?.H0(bottomSheetHeight)
        bottomSheet?.L0(BottomSheetBehavior.STATE_COLLAPSED)
    }

    override fun showToast(message: String?) {
        showMessage(message)
    }

    override fun onIdClick(id: String?) {
        presenter.onIdClick(id)
    }

    override fun call(
        orderId: Long,
        module: Module,
        recipientId: Long
    ) {
        callFacade?.call(orderId, module, recipientId)
    }

    override fun hideEntranceDialog() {
        hideDialog("EntranceDialogFragment")
    }

    /**
     * Uses the same 5000 ms duration as the driver marker animation.
     */
    override fun animateCameraTo(location: Location) {
        mapDelegate?.animateCamera(location, 5000L)
    }

    /**
     * Joins the visible header texts in order: title, order number, subtitle, extra info. The
     * title is appended with an empty separator and each of the others with ", ", and hidden views
     * are skipped.
     */
    private fun getAccessibilityText(): CharSequence {
        val sb = SpannableStringBuilder()
        binding?.header?.run {
            if (titleText.getVisibility() == View.VISIBLE) SpannableUtils.appendWithSeparator(
                sb,
                titleText.text,
                "",
                null
            )
            if (orderNumberText.getVisibility() == View.VISIBLE) SpannableUtils.appendWithSeparator(
                sb,
                orderNumberText.text,
                ", ",
                null
            )
            if (subtitleText.getVisibility() == View.VISIBLE) SpannableUtils.appendWithSeparator(
                sb,
                subtitleText.text,
                ", ",
                null
            )
            if (extraInfoText.getVisibility() == View.VISIBLE) SpannableUtils.appendWithSeparator(
                sb,
                extraInfoText.text,
                ", ",
                null
            )
        }
        return sb
    }

    override fun bindOrderNumber(orderPublicNumber: Long, isPaidOrder: Boolean, city: City?) {
        binding?.header?.orderNumberText?.let { StringHelper.setOrderNumber(it, orderPublicNumber, isPaidOrder, city) }
    }

    /**
     * The text is replaced only when its string form changes, so repeating the same status neither
     * redraws nor re-announces it. The announcement is also skipped while the status view itself
     * holds accessibility focus, and it is posted so it runs after the text update.
     */
    override fun setStatusText(text: CharSequence?, announceText: Boolean) {
        binding?.statusText?.run {
            if (this.text?.toString() != text.toString()) {
                this.text = text
                if (announceText && (binding?.statusText?.isAccessibilityFocused == false)) {
                    getUiHandler().post {
                        binding?.statusText?.announceForAccessibility(text)
                    }
                }
            }
        }
    }

    override fun setInfoText(text: CharSequence?) {
        binding?.infoText?.text = text
    }

    override fun hideStatusText() {
        binding?.statusText?.visibility = View.GONE
    }

    /**
     * A missing subtext gives the title the larger Header20Bold style and hides the subtitle. The
     * combined header text is announced on every call, posted so the new texts and visibilities
     * are already in place.
     */
    override fun setHeaderTitle(text: String, subtext: String?) {
        binding?.header?.run {
            if (titleText.text != text) titleText.text = text
            if (subtext == null) {
                titleText.setTextAppearance(this@ClientOrderAcceptedActivity, R.style.TextAppearance_BaseTheme_Header20Bold)
                subtitleText.visibility = View.GONE
            } else {
                titleText.setTextAppearance(this@ClientOrderAcceptedActivity, R.style.TextAppearance_BaseTheme_Text18Bold)
                subtitleText.visibility = View.VISIBLE
                if (subtitleText.text != subtext) subtitleText.text = subtext
            }

        }
        getUiHandler().post {
            binding?.headerContainer?.announceForAccessibility(getAccessibilityText())
        }
    }

    override fun hideOtherReasonDialog() {
        hideDialog("clientCityOtherReasonDialog")
    }

    /**
     * Sends the body as plain text through the system chooser titled with the common_share string.
     */
    override fun shareText(body: String?) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, body)
        }
        startActivity(Intent.createChooser(sendIntent, getString(R.string.common_share)))
    }

    /**
     * Opens the url with a plain ACTION_VIEW intent.
     */
    override fun openUrl(url: String?) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Shown only when both title and comment are present.
     */
    override fun showPriceChangeDialog(title: String?, comment: String?) {
        if (title != null) {
            if (comment != null) {
                showDialog(PriceChangeDialog.create(title, comment), "orderPriceChangeDialog", true)
            }
        }
    }

    /**
     * PriceChangeAcceptDialog.create may return null, in which case nothing is shown.
     */
    override fun showPriceChangeAcceptDialog(comment: String?) {
        if (comment != null) {
            PriceChangeAcceptDialog.create(comment)?.let {
                showDialog(it, "clientCityOrderPriceChangeAcceptDialog", true)
            }
        }
    }

    override fun showPriceChangeErrorDialog(comment: String?) {
        if (comment != null) {
            PriceChangeErrorDialog.create(comment)?.let {
                showDialog(it, "orderPriceChangeErrorDialog", true)
            }
        }
    }

    /**
     * Shares its tag with showPriceChangeErrorDialog.
     */
    override fun showDefaultPriceChangeError() {
        showDialog(PriceChangeErrorDialog.createDefault(), "orderPriceChangeErrorDialog", true)
    }

    override fun showPriceChangePendingDialog() {
        showDialog(PriceChangePendingDialog(), "clientCityOrderPriceChangePendingDialog", true)
    }

    override fun hidePriceChangePendingDialog() {
        hideDialog("clientCityOrderPriceChangePendingDialog")
    }

    override fun showComplainButton() {
        binding?.complainButton?.visibility = View.VISIBLE
    }

    override fun hideComplainButton() {
        binding?.complainButton?.visibility = View.GONE
    }

    /**
     * The field is cleared only when remove() reports true; otherwise the old marker stays
     * referenced and updateUserLocation keeps moving it instead of building a new pin.
     */
    override fun removeUserMarker() {
        if(meMarker!=null){
            val isRemoved = meMarker?.remove()?:false
            if(isRemoved){
                meMarker = null
            }
        }
    }

    override fun showHeaderContainer() {
        binding?.headerContainer?.visibility = View.VISIBLE
    }

    /**
     * Waits for the next layout pass so measured heights are available, and the listener removes
     * itself so it runs once. Missing route points are skipped. Padding is 24 dp left, 40 dp
     * right, the status text height on top and the first list row height (or 0) at the bottom; at
     * density 2.0 that is 48 px left and 80 px right. The camera change has duration 0, and
     * without a status view nothing moves.
     */
    override fun fitRouteBounds(points: RoutePoints?) {
        binding?.content?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding?.content?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                val list = ArrayList<Location>()
                points?.pickup?.let { list.add(it) }
                points?.destination?.let { list.add(it) }
                points?.stopover?.let { list.add(it) }
                points?.driverLocation?.let { list.add(it) }
                val firstChild = binding?.recyclerView?.getChildAt(0)
                val left = (24f * displayMetrics!!.density).toInt()
                val top = binding?.statusText?.measuredHeight
                val right = (40f * displayMetrics!!.density).toInt()
                val bottom = firstChild?.measuredHeight ?: 0
                if (top != null) {
                    mapDelegate?.fitBounds(list, MapPadding(left, top, right, bottom), 0L)
                }
            }
        })
    }

    /**
     * Null data, or params the mapper cannot produce, means no dialog is shown.
     */
    override fun showSafetyDialog(data: SafetyData?) {
        val safetyDialogParams = when {
            data != null -> SafetyParamsMapper.mapSafetyDataToSafetyDialogParams(data)
            else -> null
        }
        val dialog = safetyDialogParams?.run { SafetyDialog.newInstance(this) }
        dialog?.let {
            showDialog(it, "TAG_SAFETY_DIALOG", true)
        }
    }

    /**
     * The "confirmComing" extra is passed to the dialog once and then removed from the intent, so
     * a later driver dialog does not get it again.
     */
    override fun showDriverWaitingDialog() {
        val dialog = DriverWaitingDialog()
        if (intent?.hasExtra("confirmComing") == true) {
            val arguments = Bundle()
            arguments.putBoolean("confirmComing", true)
            intent.removeExtra("confirmComing")
            dialog.arguments = arguments
        }
        showDialog(dialog, "driverArrivedDialog", true)
    }

    /**
     * Same one-time handling of "confirmComing" as showDriverWaitingDialog, under the same tag.
     */
    override fun showDriverArrivedDialog() {
        val dialog = DriverArrivedDialog()
        if (intent?.hasExtra("confirmComing") == true) {
            val arguments = Bundle()
            arguments.putBoolean("confirmComing", true)
            intent.removeExtra("confirmComing")
            dialog.arguments = arguments
        }
        showDialog(dialog, "driverArrivedDialog", true)
    }

    override fun showOrderNumber() {
        binding?.header?.orderNumberText?.visibility = View.VISIBLE
    }

    override fun showStatusText() {
        binding?.statusText?.visibility = View.VISIBLE
    }

    override fun hideOrderNumber() {
        binding?.header?.orderNumberText?.visibility = View.GONE
    }

    override fun setOrderNumberDefaultColor() {
        binding?.header?.orderNumberText?.setTextColor(ContextCompat.getColor(this, R.color.text_and_icon_primary))
    }

    override fun setOrderNumberErrorColor() {
        binding?.header?.orderNumberText?.setTextColor(ContextCompat.getColor(this, R.color.extensions_text_and_icon_error))
    }

    override fun openForOrder() {
        presenter.openForOrder(ChatScreen.Source.CLIENT_CITY_ORDER)
    }

    override fun openForOrderWithData() {
        presenter.openForOrderWithData(ChatScreen.Source.CLIENT_CITY_ORDER, null)
    }

    /**
     * Any exception thrown while creating or showing the dialog is logged and not rethrown.
     */
    override fun showOrderCancelledDialog(reason: Int, comment: String?) {
        try {
            showDialog(OrderCancelledDialog.create(reason, comment), "orderCancelledDialog", true)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Items are added directly, not posted through the handler like the other list updates.
     */
    override fun appendItems(comments: ArrayList<*>?) {
        if(comments!=null){
            adapter?.addItems(comments)
        }
    }

    override fun hidePaidCancellationDialog() {
        hideDialog("PaidOrderCancellationDialog")
    }

    /**
     * Shown only when both id and iconURL are non-null.
     */
    fun showPaidCancellationDialog(id: Long?, version: String?, iconURL: OrderCancelFee?) {
        if (id != null) {
            val dialog = if (iconURL != null) PaidCancellationDialog.create(id, version, iconURL) else null
            dialog?.let {
                showDialog(it, "PaidOrderCancellationDialog", true)
            }
        }
    }

    override fun onPositionSelected(orderId: Int) {
        presenter.onPositionSelected(orderId)
    }

    /**
     * setupFee and type are force-unwrapped, so the presenter must pass both. The dialog is shown
     * directly on the fragment manager rather than through showDialog.
     */
    override fun showWaitingInfoDialog(type: WaitingType?, setupFee: Double?, waitingVisits: Int) {
        WaitingInfoDialog.newInstance(setupFee!!, waitingVisits, type!!)
            .show(supportFragmentManager, "NewFlowInformationDialogFragment")
    }

    override fun setupInjection() {
        component = App.getInstance().clientOrderAcceptedComponentFactory()
            .create(ContextModule.create(App.getInstance()))
        component?.inject(this)
        callFacade = CallFeatureComponent.buildOrGet(App.getInstance()).provideCallFacade()
    }

    /**
     * Only callFacade is cleared; component and the injected fields stay set.
     */
    override fun releaseInjection() {
        callFacade = null
    }

    override fun getComponent(): ClientOrderAcceptedComponent {
        return component!!
    }

    /**
     * The dialog tag is the bottom sheet's class simple name.
     */
    override fun showOrderInfo(id: Long) {
        val dialog = OrderInfoBottomSheet.newInstance(
            OrderInfoBottomSheetParams(id)
        )
        dialog.show(supportFragmentManager, OrderInfoBottomSheet::class.java.simpleName)
    }

    /**
     * Marks the action both in the repository and on the object itself.
     */
    private fun markActionShown(actionData: ActionData) {
        getActionRepository().markShown(actionData)
        actionData.isShown = true
    }

    companion object {

        /**
         * Assigning flags replaces any flags already on the intent instead of adding to them.
         */
        fun createIntent(context: Context, flags: Int): Intent {
            val intent = Intent(context, ClientOrderAcceptedActivity::class.java)
            intent.flags = flags
            return intent
        }
    }

    /**
     * Only actions with mode "client" and module "appcity" are considered. Empty data marks the
     * action shown, as does a normalized stage of driveraccept, driverarrived or drivercancel; for
     * example {"stage":"driverarrived"} is marked. Other stages, or data without a stage, stay
     * unmarked. Any exception while parsing marks the action and logs a warning. The base class
     * handles the action afterwards in every case.
     */
    override fun handleAction(actionData: ActionData) {
        try {
            if (actionData.mode == "client" && actionData.module == "appcity") {
                if (!TextUtils.isEmpty(actionData.data)) {
                    val extra = JSONObject(actionData.data.toString())
                    if (extra.has("stage")) {
                        val stage =
                            JsonValueParser.normalize(extra.getString("stage"))
                        if (stage == "driveraccept"
                            || stage == "driverarrived"
                            || stage == "drivercancel"
                        ) {
                            markActionShown(actionData)
                        }
                    }
                } else {
                    markActionShown(actionData)
                }
            }
        } catch (e: JSONException) {
            markActionShown(actionData)
            Logger.warn(e)
        } catch (e: Exception) {
            markActionShown(actionData)
            Logger.warn(e)
        }
        super.handleAction(actionData)
    }
}
