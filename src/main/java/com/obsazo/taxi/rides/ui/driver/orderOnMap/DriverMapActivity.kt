/*
 * Shows a single ride order to a driver: a bottom panel with passenger, address, price, label and
 * tax details, and a map with the driver's car, the pickup and destination markers, stopover
 * markers and drawn routes. Startup fills the panel from the serialized order, then waits for the
 * map fragment to hand over a MapDelegate; only then are locations loaded, markers placed, routes
 * requested and the camera fitted. Route results come back through WayPointManager callbacks that
 * draw polylines and distance/time tooltips. Two relays, map ready and distance shown, are
 * combined so map padding is recomputed whenever the panel can change height. Device location
 * updates move the car marker between onStart and onStop.
 */
package com.obsazo.taxi.rides.ui.driver.orderOnMap

import adapters.TaxAdapter

import experiments.RankTextFormatter as Experiments

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.app.NavUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import kotlin.collections.listOfNotNull

import com.bumptech.glide.Glide
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.AppStructureManager as Structure
import com.obsazo.taxi.rides.core.data.User
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.data.data.PassengerCityProfile
import com.obsazo.taxi.rides.core.data.data.RouteData
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData
import com.obsazo.taxi.rides.core.map.ui.MapFragment
import com.obsazo.taxi.rides.data.OrdersData
import app.driver.model.Waypoint as WayPointData
import com.obsazo.taxi.rides.messenger.common.Module
import com.obsazo.taxi.rides.messenger.voip_calls.CallFacade
import com.obsazo.taxi.rides.messenger.voip_calls.di.CallFeatureComponent
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import com.obsazo.taxi.rides.ui.driver.main.DriverActivity
import app.common.setTextAndVisibility as setTextOrGone
import app.common.setVisibleOrGone as setVisible
import com.google.gson.Gson

import dependencies.Dependency

import device.DeviceUtils

import di.AppComponent

import app.util2.GeoCalculator as DistanceCalculator
import app.util2.DistanceFormatterImpl as DistanceConverter
import com.obsazo.taxi.rides.core.data.CurrencyFormatter as PriceGenerator
import formatting.StringHelper

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import javax.inject.Inject

import app.ui.label.LabelAdapter as LabelsAdapter

import layoutbinding.OrderOnMapBinding

import app.geo.LocationController as LocationManager

import logging.Logger

import app.ui.support.Padding as HorizontalPadding
import app.ui.support.ZoomMode as MarkerStyle

import com.obsazo.taxi.rides.core.map.delegate.MapDelegate

import map.marker.AnimatedMarker as MapMarker

import app.map3.Polyline as RouteLine

import app.map.marker.TimeDistanceMarkerItem as DistanceTooltip
import app.map.marker.TextMarkerItem as GreenTooltip

import app.common.intOrZero

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import io.reactivex.rxjava3.core.Observable

import com.jakewharton.rxrelay3.BehaviorRelay

import services.ServiceHandle

import waypoints.WayPointManager
import app.config2.ClientRouteType as RouteType

public class DriverMapActivity : AbstractionAppCompatActivity() {
    @Inject
    lateinit var locationManager: LocationManager

    @Inject
    lateinit var structure: Structure

    @Inject
    lateinit var wayPointManager: WayPointManager

    @Inject
    lateinit var priceGenerator: PriceGenerator

    @Inject
    lateinit var distanceConverter: DistanceConverter

    @Inject
    lateinit var unusedDependency: Dependency

    @Inject
    lateinit var currentGson: Gson

    @Inject
    lateinit var unusedService: ServiceHandle

    @Inject
    lateinit var currentUser: User

    @Inject
    lateinit var experiments: Experiments

    /**
     * Obtained in initLayout rather than injected; onDestroy cancels any call through it.
     */
    private var callFacade: CallFacade? = null

    /**
     * Deserialized from the intent or saved state in readOrderArguments; when it stays null,
     * bindOrderInfo navigates away instead of binding.
     */
    private var order: OrdersData? = null

    /**
     * Last known device position, replaced on every location update; pickup route requests and the
     * camera fit include it only when it is non-null.
     */
    private var driverLocation: Location? = null

    private var pickupLocation: Location? = null

    /**
     * Intermediate stops of the order, used only when fitting the camera so that every stop stays
     * in view.
     */
    private var routeLocations: List<Location>? = null

    private var destinationLocation: Location? = null

    /**
     * Read only from the intent; when true the panel shows a confirm button that returns the order
     * to the caller instead of the call button.
     */
    private var resultRequested: Boolean = false

    /**
     * Null until the map fragment emits a delegate, so every marker and route call before that
     * point is skipped.
     */
    private var mapDelegate: MapDelegate? = null

    /**
     * Stays null until the first car icon load finishes; after that, location updates animate this
     * marker instead of creating a new one.
     */
    private var driverMarker: MapMarker? = null

    /**
     * Its isShowWayPoint flag decides whether routes are fetched from WayPointManager or only a
     * straight-line distance is shown.
     */
    private var citySector: DriverAppCitySectorData? = null

    private var binding: OrderOnMapBinding? = null

    /**
     * Defaults to true; when false, no routes are requested and the distance row is hidden.
     */
    private var showRoute: Boolean = true

    /**
     * Starts as an empty disposable so onStop can dispose it even when onStart has not subscribed
     * yet.
     */
    private var locationSubscription: Disposable = Disposable.empty()

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Starts at false and is set to true once a pickup route distance is shown; each emission
     * re-runs the padding update because the panel has grown.
     */
    private val distanceShown: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    /**
     * Has no initial value, so the combined padding stream in onCreate emits nothing until
     * setMapDelegate publishes true.
     */
    private val mapReady: BehaviorRelay<Boolean> = BehaviorRelay.create()

    /**
     * Places the car, A and B markers from the fields filled by loadLocations; a marker is skipped
     * when its location, its drawable or the delegate is missing.
     */
    private fun showAddressMarkers() {
        val driver: Location? = this.driverLocation
        if (driver != null) {
            this.updateCarMarker(driver)
        }

        if (this.pickupLocation != null) {
            val drawable: Drawable? = ContextCompat.getDrawable(this, R.drawable.ic_address_a_color)
            if (drawable != null) {
                val delegate: MapDelegate? = this.mapDelegate
                if (delegate != null) {
                    delegate.addMarker("DEPARTURE", this.pickupLocation!!, drawable)
                }
            }
        }

        if (this.destinationLocation != null) {
            val drawable: Drawable? = ContextCompat.getDrawable(this, R.drawable.ic_address_b_color)
            if (drawable != null) {
                val delegate: MapDelegate? = this.mapDelegate
                if (delegate != null) {
                    delegate.addMarker("DESTINATION", this.destinationLocation!!, drawable)
                }
            }
        }
    }

    /**
     * Intent extras take precedence over saved state, so on recreation the saved copy is used only
     * when the intent lacks the key. Any parse error is only logged, which leaves order null and
     * makes bindOrderInfo leave the screen.
     */
    private fun readOrderArguments(savedInstanceState: Bundle?) {
        try {
            if (this.getIntent().hasExtra("order")) {
                this.order = this.currentGson.fromJson(this.getIntent().getStringExtra("order"), OrdersData::class.java)
            } else if (savedInstanceState != null && savedInstanceState.containsKey("order")) {
                this.order = this.currentGson.fromJson(savedInstanceState.getString("order"), OrdersData::class.java)
            }

            if (this.getIntent().hasExtra("result")) {
                this.resultRequested = this.getIntent().getBooleanExtra("result", false)
            }

            if (this.getIntent().hasExtra("showRoute")) {
                this.showRoute = this.getIntent().getBooleanExtra("showRoute", true)
            } else if (savedInstanceState != null && savedInstanceState.containsKey("showRoute")) {
                this.showRoute = savedInstanceState.getBoolean("showRoute", true)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }

    }

    /**
     * Locations have to be loaded before the markers that read them are drawn.
     */
    private fun refreshMapState() {
        this.loadLocations()
        this.showAddressMarkers()
    }

    /**
     * The driver position keeps its previous value when the location manager has no last fix; the
     * order-derived locations become null when order is null.
     */
    private fun loadLocations() {
        val it: android.location.Location? = this.locationManager.getLastLocation()
        if (it != null) {
            this.driverLocation = Location(it)
        }

        this.pickupLocation = order?.getFromLocation1()
        this.routeLocations = order?.actualRouteLocations
        this.destinationLocation = order?.getToLocation()
    }

    /**
     * Each stop gets a key built from its index. For example, two stops produce the keys
     * STOPOVER_0 and STOPOVER_1.
     */
    private fun addStopoverMarkers(locations: List<Location>) {
        val drawable: Drawable? = ContextCompat.getDrawable(this, R.drawable.ic_stopover_2_map_color)

        for (index in 0 until locations.size) {
            val l: Location = locations.get(index)
            val m: MapDelegate? = this.mapDelegate
            if (m != null) {
                m.addMarker("STOPOVER_" + index, l, drawable!!)
            }
        }
    }

    /**
     * Returns how much vertical space the drag panel needs at the current content; fitMapToRoute
     * and updateMapPadding both use it to keep markers clear of the panel.
     */
    private fun getBottomPanelHeight(): Int {
        val margin: Int = this.getResources().getDimensionPixelSize(R.dimen.order_on_map_dragview_margin_horizontal)

        // Measure the panel at full width minus the side margins to know how much of the map it covers
        binding?.dragView?.measure(
            View.MeasureSpec.makeMeasureSpec(this.getResources().getDisplayMetrics().widthPixels - margin * 2, 1073741824),
            View.MeasureSpec.makeMeasureSpec(0, 0)
        )

        // Measuring here gives a height even before the panel has been laid out, as long as the
        // binding and the drag view exist.
        val measuredHeight: Int? = binding?.dragView?.getMeasuredHeight()
        return measuredHeight.intOrZero()
    }

    /**
     * Receives the result of the plain A to B request from loadRouteBetween; a null result draws
     * nothing.
     */
    private fun onPickupRouteReady(hasRouteBtoC: Boolean, data: WayPointData?) {
        if (data != null) {
            this.applyWayPointRoute(data, hasRouteBtoC)
        }

    }

    /**
     * Receives the A-through-stops-to-B result; the flag is forwarded as the tooltip switch of
     * applyWayPointRoute.
     */
    private fun onRouteStopsReady(hasRouteBtoC: Boolean, data: WayPointData?) {
        if (data != null) {
            this.applyWayPointRoute(data, hasRouteBtoC)
        }

    }

    /**
     * Opens DriverActivity first only when the user's profile mode is 1; every path finishes this
     * activity.
     */
    private fun finishToMain() {
        val mode: Int? = this.currentUser.getProfileMode()
        if (mode != null && mode == 1) {
            val intent: Intent = Intent()
            intent.setClass(this, DriverActivity::class.java)
            intent.setFlags(335544320)
            this.startActivity(intent)
        }

        this.finish()
    }

    protected override fun releaseResources() {
    }

    private fun onMapDelegateReady(mapDelegate: MapDelegate) {
        this.setMapDelegate(mapDelegate)
    }

    /**
     * The emitted flag is not read; each call recomputes the padding from the current panel
     * height. For example, with a 32 px margin and a 400 px panel, the arguments are 16 and -200.
     */
    private fun updateMapPadding(ready: Boolean?) {
        val horizontal: Int = this.getResources().getDimensionPixelSize(R.dimen.order_on_map_dragview_margin_horizontal)
        val m: MapDelegate? = this.mapDelegate
        if (m != null) {
            m.setPadding(horizontal / 2, -this.getBottomPanelHeight() / 2)
        }

    }

    /**
     * Wraps the platform location and moves or creates the car marker; the location is
     * force-unwrapped, so updates are expected to be non-null.
     */
    private fun onDeviceLocationChanged(location: android.location.Location?) {
        this.driverLocation = Location(location!!)
        this.updateCarMarker(this.driverLocation!!)
    }

    /**
     * Draws the destination-coloured route; the stopover tooltip is considered only when the
     * caller passed true, meaning the order has extra route points.
     */
    private fun applyWayPointRoute(data: WayPointData, showTooltip: Boolean) {
        val route: RouteLine? = this.drawDestinationRoute(data)
        if (route != null && showTooltip) {
            this.showStopoverTooltipIfNeeded(route)
        }

    }

    /**
     * The distance row is shown only for a positive distance, but the pickup route is drawn in
     * either case.
     */
    private fun showPickupDistance(data: WayPointData) {
        val distance: Int = data.distance
        if (distance > 0) {
            binding?.distanceIcon?.setVisibility(0)
            binding?.distanceText?.setVisibility(0)
            binding?.distanceText?.setText(this.distanceConverter.formatDistance(distance))

            // Pushing true re-triggers updateMapPadding, because showing the distance row changes
            // the panel height.
            this.distanceShown.accept(true)
        }

        this.drawPickupRoute(data)
    }

    /**
     * Needs an order id; the request points are the driver and pickup positions, with any missing
     * one dropped.
     */
    private fun loadPickupRoute() {
        val currentOrder: OrdersData? = this.order
        if (currentOrder != null) {
            val id: Number? = currentOrder.id
            if (id != null) {
                // Because listOfNotNull drops nulls, a missing driver location sends a
                // single-point request.
                this.wayPointManager.requestRouteThroughPoints(
                    id.toLong(),
                    RouteType.SN_FROM_DRIVER_TO_A,
                    listOfNotNull(this.driverLocation, this.pickupLocation)
                ) { result -> onPickupRouteLoaded(result) }
            }
        }
    }

    private fun onPickupRouteLoaded(result: WayPointData?) {
        if (result != null) {
            this.showPickupDistance(result)
        }

    }

    /**
     * Chooses among three requests: through all stops when the order has routes and stop
     * locations, A to B with the stopover tooltip enabled when it has routes but no stop
     * locations, and plain A to B otherwise. Nothing is requested unless routes are enabled, the
     * sector allows waypoints and both A and B are known.
     */
    private fun loadRouteToDestination() {
        if (this.showRoute) {
            val sector: DriverAppCitySectorData? = this.citySector
            if (sector != null && sector.isShowWayPoint && this.pickupLocation != null && this.destinationLocation != null) {
                if (order?.isThereRoutes() == true) {
                    val stops: List<Location>? = order?.actualRouteLocations
                    if (stops != null) {
                        this.addStopoverMarkers(stops)
                        // Builds pickup, stops, destination in that order. For example, A, [S1,
                        // S2], B becomes [A, S1, S2, B].
                        val points2: ArrayList<Location> = ArrayList(stops)
                        points2.add(0, this.pickupLocation!!)
                        points2.add(this.destinationLocation!!)
                        val id: Number? = order?.id
                        if (id != null) {
                            this.loadRouteThroughPoints(id.toLong(), RouteType.SN_FROM_A_TO_B, points2, true)
                        }
                    } else {
                        val id: Number? = order?.id
                        if (id != null) {
                            this.loadRouteBetween(id.toLong(), RouteType.SN_FROM_A_TO_B, this.pickupLocation!!, this.destinationLocation!!, true)
                        }
                    }
                } else {
                    val id: Number? = order?.id
                    if (id != null) {
                        this.loadRouteBetween(id.toLong(), RouteType.SN_FROM_A_TO_B, this.pickupLocation!!, this.destinationLocation!!, false)
                    }
                }
            }
        }
    }

    /**
     * With waypoints allowed, the distance comes from the route result through loadPickupRoute;
     * otherwise a straight-line distance from the driver to the pickup coordinates is formatted
     * here.
     */
    private fun showPickupAddress() {
        if (this.showRoute && this.driverLocation != null) {
            val sector: DriverAppCitySectorData? = this.citySector
            if (sector != null && sector.isShowWayPoint && this.pickupLocation != null) {
                this.loadPickupRoute()
            } else {
                val route: ArrayList<RouteData>? = order?.route
                val latitude: Double
                val longitude: Double
                // The first route entry is used only when both of its coordinates are non-zero;
                // otherwise the order's from coordinates are used, and failing both, 0,0 makes the
                // row stay untouched below.
                if (route != null && route.size > 0 && route.get(0).latitude != 0.0 && route.get(0).longitude != 0.0) {
                    latitude = route.get(0).latitude
                    longitude = route.get(0).longitude
                } else if (order?.fromLatitude != null && order?.fromLongitude != null) {
                    latitude = order?.fromLatitude ?: 0.0
                    longitude = order?.fromLongitude ?: 0.0
                } else {
                    latitude = 0.0
                    longitude = 0.0
                }

                val location: Location? = this.driverLocation
                val distanceText: String?
                if (location != null) {
                    distanceText = this.distanceConverter.formatDistance(DistanceCalculator.distanceTo(location, latitude, longitude))
                } else {
                    distanceText = null
                }

                // A zero latitude or longitude is treated as no coordinate, so the row is not
                // shown for that point.
                if (!TextUtils.isEmpty(distanceText) && latitude != 0.0 && longitude != 0.0) {
                    binding?.distanceIcon?.setVisibility(0)
                    binding?.distanceText?.setVisibility(0)
                    binding?.distanceText?.setText(distanceText)
                    binding?.distanceText?.invalidate()
                }
            }
        } else {
            // Without a route to show or a driver position, the distance row is hidden.
            binding?.distanceIcon?.setVisibility(8)
            binding?.distanceText?.setVisibility(8)
        }
    }

    /**
     * Fills every panel view from the order. The result-confirm mode and the normal mode differ:
     * only the normal mode shows taxes and, when the client has a phone, the call button.
     */
    private fun bindOrderInfo() {
        if (this.order != null) {
            val author: String?
            if (!TextUtils.isEmpty(order?.getAuthor())) {
                author = order?.getAuthor()
            } else {
                author = this.getString(R.string.common_anonim)
            }

            binding?.authorText?.setText(author)

            val profile: PassengerCityProfile? = order?.getPassengerCityProfile()
            binding?.passengerBadge?.setTextOrGone(this.experiments.rankFor(profile))
            binding?.passengerDescription?.setTextOrGone(this.experiments.ratingFor(profile))

            val current: OrderOnMapBinding? = this.binding
            if (current != null) {
                val container: View? = current.passengerDescriptionContainer
                if (container != null) {
                    // The container mirrors whatever visibility setTextOrGone left on the
                    // description, so an empty rating also hides its surrounding container.
                    val descriptionVisible: Boolean = current.passengerDescription?.getVisibility() == 0
                    container.setVisible(descriptionVisible)
                }
            }

            binding?.addressFromText?.setText(order?.addressFrom)
            binding?.addressToText?.setText(order?.addressTo)

            // The price is shown only when the order reports a positive price; a null price then
            // leaves the text empty but visible.
            if (order?.isPricePositive == true) {
                val price = order?.price
                val priceText: String?
                if (price != null) {
                    priceText = this.priceGenerator.formatPriceWithSymbol(price, order?.currencyCode)
                } else {
                    priceText = null
                }

                binding?.priceText?.setText(priceText)
                binding?.priceText?.setVisibility(0)
            } else {
                binding?.priceText?.setVisibility(8)
            }

            // Labels are converted to LabelData for the adapter, and an empty list hides the row.
            val labels = order?.getLabels() ?: emptyList()

            if (!labels.isEmpty()) {
                binding?.labelsList?.setAdapter(LabelsAdapter.create(labels.map { com.obsazo.taxi.rides.core.data.data.label.LabelData(it.text, it.color) }))
                binding?.labelsList?.setVisibility(0)
            } else {
                binding?.labelsList?.setVisibility(8)
            }

            val description: String? = order?.getDescriptionWithAllOptionsAndEntrance(this)
            if (!TextUtils.isEmpty(description)) {
                binding?.descriptionText?.setVisibility(0)
                binding?.descriptionText?.setText(description)
            } else {
                binding?.descriptionText?.setVisibility(8)
            }

            binding?.avatarView?.setAvatar(order?.getAvatar(), order?.getAvatarBig())
            binding?.avatarView?.setIcon(order?.getAvatarIcon())

            // In result mode the call button is hidden and the taxes list is not touched.
            if (this.resultRequested) {
                binding?.resultButton?.setVisibility(0)
                binding?.callButton?.setVisibility(8)
                binding?.resultButton?.setOnClickListener { view -> onResultConfirmClick(view) }
            } else {
                if (order?.taxes != null && order?.taxes?.isEmpty() == false) {
                    binding?.taxesList?.setAdapter(TaxAdapter(order?.taxes!!, this.priceGenerator, order?.currencyCode))
                    binding?.taxesList?.setVisibility(0)
                } else {
                    binding?.taxesList?.setVisibility(8)
                }

                binding?.resultButton?.setVisibility(8)

                // A call is offered only when client data exists and its phone is non-empty.
                if (order?.clientData != null && !TextUtils.isEmpty(order?.clientData!!.phone)) {
                    binding?.callButton?.setVisibility(0)
                    binding?.callButton?.setOnClickListener { view -> onCallClick(view) }
                } else {
                    binding?.callButton?.setVisibility(8)
                }
            }
        } else {
            // Without an order the screen has nothing to show; when navigating up throws,
            // finishToMain is used instead.
            try {
                NavUtils.navigateUpFromSameTask(this)
            } catch (e: Exception) {
                this.finishToMain()
            }

        }
    }

    /**
     * Puts an invisible marker at the given point only to carry a green info window with the
     * new-address text.
     */
    private fun drawPickupStopoverTooltip(location: Location) {
        var mapMarker: MapMarker? = null
        val drawable: Drawable? = ContextCompat.getDrawable(this, R.drawable.transparent_icon)
        if (drawable != null) {
            val m: MapDelegate? = this.mapDelegate
            if (m != null) {
                mapMarker = m.addMarker("STOPOVER_TOOLTIP", location, drawable)
            }
        }

        if (mapMarker != null) {
            val text: String = this.getString(R.string.common_new_address)
            mapMarker.setInfoWindow(GreenTooltip(text, R.layout.tooltip_green_without_triangle))
            mapMarker.showTooltip()
        }
    }

    /**
     * Returns the current order serialized with Gson under the key order, with result code -1.
     */
    private fun onResultConfirmClick(view: View) {
        val intent: Intent = Intent()
        intent.putExtra("order", this.currentGson.toJson(this.order))
        this.setResult(-1, intent)
        this.finish()
    }

    /**
     * Both the passenger uid and the order id must be present; otherwise the click does nothing.
     */
    private fun onCallClick(view: View) {
        val uid: Number? = order?.getUid()
        val orderId: Number? = order?.id
        val module: Module = Module.CITY
        if (uid != null) {
            val uidValue: Long = uid.toLong()
            if (orderId != null) {
                val orderIdValue: Long = orderId.toLong()
                binding?.callButton?.makeCall(uidValue, module, orderIdValue)
            }
        }
    }

    /**
     * The drawable is force-unwrapped, so a null drawable from the icon load would throw here.
     */
    private fun setDriverMarker(location: Location, marker: Drawable?) {
        val delegate: MapDelegate? = this.mapDelegate
        var created: MapMarker? = null
        if (delegate != null) {
            created = delegate.addMarker("DRIVER", location, marker!!)
        }

        this.driverMarker = created
    }

    /**
     * Runs once the map is available; the order matters because refreshMapState fills the
     * locations that the pickup address, route requests and camera fit all read. Publishing
     * mapReady last means the first padding update sees the markers and panel already set up.
     */
    private fun setMapDelegate(delegate: MapDelegate) {
        this.mapDelegate = delegate
        this.refreshMapState()
        this.showPickupAddress()
        this.loadRouteToDestination()
        this.fitMapToRoute()
        this.mapReady.accept(true)
    }

    /**
     * Collects driver, pickup, stops and destination in that order; one point centres the camera
     * at zoom 16, and two or more are framed above the bottom panel.
     */
    private fun fitMapToRoute() {
        val points: ArrayList<Location> = ArrayList()
        val driver: Location? = this.driverLocation
        if (driver != null) {
            points.add(driver)
        }

        val pickup: Location? = this.pickupLocation
        if (pickup != null) {
            points.add(pickup)
        }

        val stops: List<Location>? = this.routeLocations
        if (stops != null) {
            points.addAll(stops)
        }

        val destination: Location? = this.destinationLocation
        if (destination != null) {
            points.add(destination)
        }

        if (points.size > 0) {
            if (points.size == 1) {
                val delegate: MapDelegate? = this.mapDelegate
                if (delegate != null) {
                    delegate.moveCameraTo(points.get(0), 16.0F)
                }
            } else {
                val mapHeight: Int? = this.mapDelegate?.view?.getHeight()
                val panelHeight: Int = this.getBottomPanelHeight()
                val visibleHeight: Int? = if (mapHeight != null) mapHeight - panelHeight else null

                if (visibleHeight != null && visibleHeight > 0) {
                    // The padding is 50 dp in pixels. For example, at density 2 it is 100, so top
                    // is 200 and bottom is 100 plus the panel height.
                    val padding: Int = (50 * this.getResources().getDisplayMetrics().density).toInt()
                    var top: Int = padding * 2
                    var bottom: Int = padding + panelHeight
                    // Map too small for the default padding: use a quarter of the visible part instead
                    if (mapHeight!! <= top + bottom) {
                        // For example, with a 800 px map and a 600 px panel, 800 is at most 200 +
                        // 700, so top becomes 200 / 4 = 50 and bottom becomes 650.
                        top = visibleHeight / 4
                        bottom = top + panelHeight
                    }

                    val delegate: MapDelegate? = this.mapDelegate
                    if (delegate != null) {
                        delegate.zoomToPoints(points, HorizontalPadding(padding, top, padding, bottom), 0L)
                    }
                }
            }
        }

    }

    /**
     * Up to three address rows are filled in order; each is hidden first and shown only when an
     * address exists at its index. For example, two addresses show rows 1 and 2 and hide row 3,
     * and any address past the third is not shown.
     */
    private fun showActualRouteAddresses() {
        val addresses: List<String>? = order?.getActualRoutesAddresses()

        val routeAddressViews: ArrayList<TextView> = ArrayList()
        val address1: TextView? = binding?.routeAddress1Text
        if (address1 != null) {
            routeAddressViews.add(address1)
        }

        val address2: TextView? = binding?.routeAddress2Text
        if (address2 != null) {
            routeAddressViews.add(address2)
        }

        val address3: TextView? = binding?.routeAddress3Text
        if (address3 != null) {
            routeAddressViews.add(address3)
        }

        val size: Int = routeAddressViews.size

        for (index in 0 until size) {
            val routeAddressView: TextView = routeAddressViews.get(index)
            routeAddressView.setVisibility(8)
            if (addresses != null && index < addresses.size) {
                routeAddressView.setVisibility(0)
                routeAddressView.setText(addresses.get(index))
            }
        }

    }

    private fun onNavigationBackClick(view: View) {
        this.finishToMain()
    }

    /**
     * The first call loads the car icon and creates the marker in the load callback; later calls
     * animate the existing marker to the new position over 10000 ms.
     */
    private fun updateCarMarker(e: Location) {
        val driverMarker: MapMarker? = this.driverMarker
        if (driverMarker == null) {
            val graphicsMetadata: Drawable? = ContextCompat.getDrawable(this, R.drawable.ic_map_car_color)
            val carWidth: Int? = graphicsMetadata?.getIntrinsicWidth()
            val carHeight: Int? = graphicsMetadata?.getIntrinsicHeight()
            val isAndroidGo: Boolean = DeviceUtils.isAndroidGo(this)
            val androidGoUrl: String? = this.currentUser.getAndroidGoCarIconUrl()
            // On Android Go devices that have a dedicated icon URL, that URL is used; every other
            // case loads currentUser.filterText.
            val iconUrl: String? = if (!isAndroidGo || androidGoUrl.isNullOrEmpty()) this.currentUser.filterText else androidGoUrl
            // The bundled car drawable supplies both the target size and the placeholder, so a
            // remote icon is scaled to the same size. Its intrinsic size is force-unwrapped.
            Glide.with(this).asDrawable().load(iconUrl).apply(RequestOptions().override(carWidth!!, carHeight!!)).placeholder(graphicsMetadata).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    applyDriverIcon(e, resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

                // A failed load still creates the marker, using whatever error drawable Glide
                // passes.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    applyDriverIcon(e, errorDrawable)
                }
            })
        } else {
            driverMarker.animateTo(e, 10000L)
        }

    }

    private fun applyDriverIcon(e: Location, resource: Drawable?) {
        this.setDriverMarker(e, resource)
    }

    /**
     * Draws the route in the success colour and puts the distance/time tooltip at the destination;
     * it returns the polyline so the caller can place the stopover tooltip on it.
     */
    private fun drawDestinationRoute(wayPointData: WayPointData): RouteLine? {
        val route: RouteLine? = DistanceCalculator.buildPolyline(wayPointData, R.color.extensions_text_and_icon_success)
        if (route != null) {
            val m: MapDelegate? = this.mapDelegate
            if (m != null) {
                m.addRoute(route, MarkerStyle.Default)
            }

            this.showRouteTooltip(wayPointData, this.destinationLocation, R.layout.distance_time_tooltip_green)
        }

        return route
    }

    /**
     * Same as drawDestinationRoute, but uses the accent colour and anchors the blue tooltip at the
     * pickup.
     */
    private fun drawPickupRoute(wayPointData: WayPointData): RouteLine? {
        val route: RouteLine? = DistanceCalculator.buildPolyline(wayPointData, R.color.background_accent)
        if (route != null) {
            val m: MapDelegate? = this.mapDelegate
            if (m != null) {
                m.addRoute(route, MarkerStyle.Default)
            }

            this.showRouteTooltip(wayPointData, this.pickupLocation, R.layout.distance_time_tooltip_blue)
        }

        return route
    }

    /**
     * The tooltip hangs from a transparent marker anchored at its bottom, so the info window sits
     * above the point.
     */
    private fun addDistanceTooltip(point: Location, durationText: String, distanceText: String, @LayoutRes tooltipLayoutId: Int) {
        val template: Drawable? = ContextCompat.getDrawable(this, R.drawable.transparent_icon)
        val delegate: MapDelegate? = this.mapDelegate
        var marker: MapMarker? = null
        if (delegate != null) {
            marker = delegate.addMarker("DISTANCE", point, template!!, anchorPosition = MapMarker.Anchor.BottomAnchor)
        }

        if (marker != null) {
            marker.setInfoWindow(DistanceTooltip(durationText, distanceText, tooltipLayoutId, false))
            marker.showTooltip()
        }
    }

    private fun showRouteTooltip(data: WayPointData, endPoint: Location?, @LayoutRes tooltipLayout: Int) {
        // A zero duration or distance, or a missing end point, suppresses the tooltip.
        if (data.duration != 0 && data.distance != 0 && endPoint != null) {
            val durationText: String = StringHelper.formatDuration(this, data.duration)
            val distanceText: String = this.distanceConverter.formatDistance(data.distance)
            this.addDistanceTooltip(endPoint, durationText, distanceText, tooltipLayout)
        }

    }

    private fun showStopoverTooltipIfNeeded(route: RouteLine) {
        val it: OrdersData? = this.order
        if (it != null && it.isThereRoutes()) {
            // The tooltip is placed only when the order has routes but no stop locations; with
            // stop locations, the stops already have their own markers.
            if (this.order?.actualRouteLocations == null) {
                val stopover: Location? = DistanceCalculator.locationOnRoute(route)
                if (stopover != null) {
                    this.drawPickupStopoverTooltip(stopover)
                }
            }
        }

    }

    protected override fun initLayout() {
        AppComponent.get().inject(this)
        this.callFacade = CallFeatureComponent.Companion.buildOrGet(AppComponent.get()).provideCallFacade()
    }

    /**
     * Builds the view and binds the order before the map exists; map-dependent work waits for the
     * fragment's delegate emission, and the padding stream waits for mapReady.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = OrderOnMapBinding.inflate(this.getLayoutInflater())
        this.setContentView(this.binding?.root)
        this.setupToolbar()
        this.readOrderArguments(savedInstanceState)
        this.loadCitySector()
        this.bindOrderInfo()
        val fragment: Fragment? = this.getSupportFragmentManager().findFragmentById(R.id.map_fragment_map)
        if (fragment is MapFragment) {
            // The subscription is kept in disposables, so a delegate emitted after destruction is
            // not handled.
            this.disposables.add(fragment.observeMap().subscribe { delegate ->
                this.onMapDelegateReady(delegate)
            })
        }

        this.showActualRouteAddresses()
        // combineLatest needs a value from both relays, so padding first updates when the map is
        // ready and again each time distanceShown emits.
        this.disposables.add(
            Observable.combineLatest(this.distanceShown, this.mapReady) { first: Boolean?, second: Boolean? ->
                selectLatestFlag(first, second)
            }.subscribe { ready -> updateMapPadding(ready) }
        )
    }

    protected override fun onDestroy() {
        super.onDestroy()
        // Stops the map and padding subscriptions; the location subscription is handled separately
        // by onStart and onStop.
        this.disposables.dispose()
        val facade: CallFacade? = this.callFacade
        if (facade != null) {
            facade.cancelCall()
        }

    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the order as Gson JSON, which readOrderArguments parses back when the intent has
        // no order extra.
        outState.putString("order", this.currentGson.toJson(this.order))
        outState.putBoolean("showRoute", this.showRoute)
    }

    public override fun onStart() {
        super.onStart()
        // Location updates run only while the activity is started; each one moves the car marker.
        this.locationSubscription = this.locationManager.getDefaultLocationUpdates().subscribe { location ->
            onDeviceLocationChanged(location)
        }
    }

    public override fun onStop() {
        super.onStop()
        this.locationSubscription.dispose()
    }

    /**
     * The request result is routed to onPickupRouteReady, which draws it as the destination route.
     */
    private fun loadRouteBetween(orderId: Long, type: RouteType, pointA: Location, pointB: Location, hasRouteBtoC: Boolean) {
        this.wayPointManager.requestRoute(orderId, type, pointA, pointB) { data -> onPickupRouteReady(hasRouteBtoC, data) }
    }

    private fun loadRouteThroughPoints(
        orderId: Long,
        type: RouteType,
        points: List<Location>,
        hasRouteBtoC: Boolean
    ) {
        this.wayPointManager.requestRouteThroughPoints(orderId, type, points) { data -> onRouteStopsReady(hasRouteBtoC, data) }
    }

    /**
     * citySector is null when the structure has no such sector, and routes then fall back to the
     * straight-line distance.
     */
    private fun loadCitySector() {
        this.citySector = this.structure.getSector("driver", "appcity") as DriverAppCitySectorData?
    }

    /**
     * Returns only the map-ready value; the distance flag serves only to trigger a new emission.
     */
    private fun selectLatestFlag(flag1: Boolean?, flag2: Boolean?): Boolean {
        return flag2!!
    }

    private fun setupToolbar() {
        binding?.toolbar?.setNavigationOnClickListener { view ->
            onNavigationBackClick(view)
        }

    }

    /**
     * Back goes through finishToMain, so driver-mode users land on DriverActivity.
     */
    public override fun onBackPressed() {
        this.finishToMain()
    }

    public companion object
}
