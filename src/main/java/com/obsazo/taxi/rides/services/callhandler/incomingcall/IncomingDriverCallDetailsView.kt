/*
 * Shows an incoming driver's details (name with age, avatar, rating, review count, car, and a
 * distance or taxi label and passport status) in a layout that is removed straight from the
 * WindowManager. The constructor injects dependencies, inflates the layout into itself and binds
 * the data once. Removal happens when the close area is tapped or when a RemoveFromWindowEvent
 * arrives on the EventBus. The view listens to the bus only while it is attached to a window, and
 * all binding and removal errors are caught and logged.
 */
package com.obsazo.taxi.rides.services.callhandler.incomingcall

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.User
import com.obsazo.taxi.rides.core.data.data.DriverData
import com.obsazo.taxi.rides.core.ui.rating.RatingBar

import events.RemoveFromWindowEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import java.util.Locale

import javax.inject.Inject

import di.AppComponent

import logging.Logger

import utils.NumberUtils

import geo.DistanceCalculator
import app.util2.DistanceFormatterImpl as DistanceConverter

import images.AvatarLoader

/**
 * The client coordinates may be null, which hides the distance line, and approve decides whether
 * the passport row is shown for non-taxi drivers.
 */
class IncomingDriverCallDetailsView(context: Context, driverData: DriverData, clientLatitude: Double?,
                                    clientLongitude: Double?, approve: Boolean) : RelativeLayout(context) {

    /**
     * Inflating with attachToRoot set to true returns the parent, so this refers to this view
     * itself, and removing it from the WindowManager removes the whole panel.
     */
    private val rootView: View

    @Inject
    lateinit var distanceConverter: DistanceConverter
    @Inject
    lateinit var user: User
    @Inject
    lateinit var bus: EventBus


    init {
        // Injection has to run before bindData, because binding reads distanceConverter.
        AppComponent.get().inject(this)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        rootView = inflater.inflate(R.layout.incoming_driver_call_details, this, true)
        bindData(context, driverData, clientLatitude, clientLongitude, approve)
    }

    /**
     * The whole body runs in one try block, so an exception partway through leaves the later
     * widgets with their layout defaults.
     */
    private fun bindData(context: Context, driver: DriverData, clientLatitude: Double?,
                         clientLongitude: Double?, approve: Boolean) {
        try {
            val metrics = DisplayMetrics()
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(metrics)
            val username = rootView.findViewById<TextView>(R.id.username)
            val name = driver.userName
            if (driver.getAge() == null) {
                username.text = name
            } else {
                // The plural form is chosen by the age, so an age of 21 picks its plural form and
                // is formatted into it.
                val age = context.resources.getQuantityString(R.plurals.plural_age,
                        NumberUtils.orZero(driver.getAge()), driver.getAge())
                val nameAge = context.getString(R.string.name_age_pattern)
                // The {name} and {age} placeholders in the pattern are replaced textually, and a
                // null name becomes an empty string.
                username.text = nameAge
                        .replace("{name}", if (name != null) name else "")
                        .replace("{age}", age)
            }
            val avatar = rootView.findViewById<ImageView>(R.id.avatar)
            AvatarLoader.load(avatar, driver.avatar, driver.avatarBig)
            val driverRating = rootView.findViewById<RatingBar>(R.id.driverRating)
            val reviewsCount = rootView.findViewById<TextView>(R.id.reviewsCount)
            val distance = rootView.findViewById<TextView>(R.id.distance)
            val car = rootView.findViewById<TextView>(R.id.car)
            val passport = rootView.findViewById<TextView>(R.id.passport)
            val closeLayout = rootView.findViewById<LinearLayout>(R.id.layout_close)
            driverRating.rating = driver.rating
            // Concatenating with an empty string turns the integer count into text for the
            // TextView.
            reviewsCount.text = "" + driver.reviewCount
            car.text = driver.carName + " " + driver.carModel
            closeLayout.setOnClickListener(View.OnClickListener { onCloseClicked() })
            val passportLayout = rootView.findViewById<LinearLayout>(R.id.passport_layout)
            // Taxi drivers get a fixed label in place of a distance, and their passport row is
            // hidden.
            if (driver.type == "taxi") {
                passportLayout.visibility = View.GONE
                distance.text = context.getString(R.string.client_incomingview_taxi)
            } else {
                // A distance is shown only when both client coordinates are known; it is measured
                // to the driver's location and formatted by the injected converter.
                if (clientLatitude != null && clientLongitude != null) {
                    distance.text = context.getString(R.string.client_incomingview_distance) + " " +
                            distanceConverter.formatDistance(
                                    DistanceCalculator.distanceBetween(clientLatitude, clientLongitude,
                                            driver.locationLatitude,
                                            driver.locationLongitude))
                } else {
                    distance.visibility = View.GONE
                }
                // The passport row is shown only when the caller passed approve as true.
                passportLayout.visibility = if (approve) View.VISIBLE else View.GONE
                val verifiedStatuses = resources.getStringArray(R.array.values_verified_status)
                // A passport value of 1 selects the second entry of the status array, and any
                // other value selects the first; both are lowercased in the default locale.
                passport.text = if (driver.passport == 1) verifiedStatuses[1].lowercase(Locale.getDefault())
                else verifiedStatuses[0].lowercase(Locale.getDefault())
            }
        } catch (e: Exception) {
            Logger.log(e)
        }

    }

    private fun onCloseClicked() {
        try {
            removeFromWindow()
        } catch (e: Exception) {
            Logger.log(e)
        }

    }

    private fun removeFromWindow() {
        try {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.removeView(rootView)
        } catch (e: Exception) {
            Logger.log(e)
        }

    }

    /**
     * Registration is paired with attachment so the bus never holds a detached view, and each
     * attach registers exactly once.
     */
    protected override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bus.register(this)
    }

    protected override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        bus.unregister(this)
    }

    /**
     * Any posted RemoveFromWindowEvent removes this panel; if it is already gone, the failure is
     * caught and logged inside removeFromWindow.
     */
    @Subscribe
    fun onNeedRemoveFromWindow(event: RemoveFromWindowEvent) {
        removeFromWindow()
    }
}
