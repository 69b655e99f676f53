/*
 * Merges a primary platform location source with an optional radar service and forwards one stream
 * of fixes and availability to a single listener. The primary source is GMSLocationSource when
 * Google Play services are allowed and available, otherwise SystemLocationSource, and it runs on a
 * dedicated HandlerThread. activate registers a provider-change receiver, starts radar and builds
 * the primary source, and deactivate undoes all of it. Callbacks from both sources store their
 * latest fix and call selectBestLocationSource under this object's monitor, which may switch the
 * current source, retune the radar poll interval and re-report. Availability is sent only when it
 * changes.
 */
package ru.alneria.sdk.positioning

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.HandlerThread
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import ru.alneria.sdk.Logger
import ru.alneria.sdk.positioning.radar.RadarApiSettings
import ru.alneria.sdk.positioning.radar.internal.RadarLocationService

/**
 * Default location source
 */
internal class DefaultLocationSource @JvmOverloads constructor(
    private val context: Context,
    private val radarApiSettings: RadarApiSettings = RadarApiSettings.OFF
) : LocationSource, LocationService {
    /**
     * Scope with its own root Job, handed to the radar service.
     */
    private val coroutineScope = CoroutineScope(Job(null))

    private enum class LocationSourceType {
        PRIMARY,
        RADAR
    }

    /**
     * Source whose cached fix is reported and returned. It starts as PRIMARY and changes only in
     * switchToSource.
     */
    private var currentSource = LocationSourceType.PRIMARY
    /**
     * Latest fix from each source; both are cleared by deactivate.
     */
    private var lastPrimaryLocation: Location? = null
    private var lastRadarLocation: Location? = null

    /**
     * Non-null means activated, so a second activate throws until deactivate clears it.
     */
    private var nativeListener: LocationChangeListener? = null
    /**
     * Null until setDesiredAccuracy is called; while it is null, initializePrimarySource creates
     * no source.
     */
    private var accuracy: DesiredAccuracy? = null
    private var primarySourceListener: LocationChangeListener? = null
    private var primaryLocationService: LocationService? = null
    /**
     * Last availability sent out. Null means nothing has been sent, so the next sendAvailability
     * always notifies.
     */
    private var sentAvailability: Boolean? = null
    /**
     * Cached result of isLocationAvailable, so onLocationServicesChanged reacts only to a real
     * change.
     */
    private var isLocationServicesAvailable = false
    /**
     * Looper thread reused by successive primary sources. It is created lazily and quit once no
     * primary source remains.
     */
    private var thread: HandlerThread? = null
    private var radarService: RadarLocationService? = null
    /**
     * Set only after radar starts; while false, selection never chooses radar.
     */
    private var radarServiceActive: Boolean = false
    /**
     * Set by onRadarError and cleared by the next radar fix or by closeRadarSource; while true,
     * selection never chooses radar.
     */
    private var radarServiceError: Boolean = false

    private val providersStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onLocationServicesChanged()
        }
    }

    /**
     * When false, SystemLocationSource is used even if Play services are available.
     */
    private var gmsAllowed = true

    /**
     * Passing the same accuracy again does nothing. A new value rebuilds the primary source, which
     * also creates it for the first time if activate ran earlier.
     */
    @Synchronized
    override fun setDesiredAccuracy(accuracy: DesiredAccuracy) {
        if (this.accuracy == accuracy) {
            return
        }

        this.accuracy = accuracy
        initializePrimarySource()
    }

    /**
     * The listener must be stored before initializePrimarySource, because that method creates no
     * source while nativeListener is null.
     */
    @Synchronized
    override fun activate(listener: LocationChangeListener) {
        if (nativeListener != null) {
            throw IllegalStateException("This source is already activated")
        }

        // Availability is cached before the receiver is registered, so the first broadcast
        // compares against the state at activation.
        isLocationServicesAvailable = context.isLocationAvailable()
        val filter = IntentFilter().apply {
            addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        }
        ContextCompat.registerReceiver(context, providersStateReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        nativeListener = listener

        initializeRadarSource()
        initializePrimarySource()
    }

    /**
     * Must follow activate, because unregistering a receiver that was never registered throws.
     */
    @Synchronized
    override fun deactivate() {
        // Runs while nativeListener is still set, so the listener hears false. Resetting
        // sentAvailability afterwards makes the next activation report again.
        sendAvailability(false)
        nativeListener = null
        sentAvailability = null
        accuracy = null
        closePrimarySource()
        thread?.quitSafely()
        thread = null
        primarySourceListener = null
        context.unregisterReceiver(providersStateReceiver)
        closeRadarSource()
        lastRadarLocation = null
        lastPrimaryLocation = null
    }

    /**
     * Returns the cached fix of the current source without querying either service; null before
     * any fix arrives.
     */
    override fun getLastLocation(): Location? =
        when (currentSource) {
            LocationSourceType.PRIMARY -> lastPrimaryLocation
            LocationSourceType.RADAR -> lastRadarLocation
        }

    /**
     * Example: providers are switched off. The primary source is closed and false is sent; then,
     * if radar holds a fix, selection moves to RADAR and sends true.
     */
    @Synchronized
    fun onLocationServicesChanged() {
        val isAvailable = context.isLocationAvailable()
        if (isLocationServicesAvailable == isAvailable) {
            return
        }

        isLocationServicesAvailable = isAvailable
        initializePrimarySource()
        selectBestLocationSource()
    }

    fun isGMSAllowed(): Boolean {
        return gmsAllowed
    }

    /**
     * Rebuilds the primary source so the choice between GMS and system sources takes effect at
     * once.
     */
    @Synchronized
    fun setGMSAllowed(value: Boolean) {
        if (gmsAllowed == value) {
            return
        }

        gmsAllowed = value
        initializePrimarySource()
    }


    /**
     * Rechecks availability, so a newly granted permission can create the primary source.
     */
    fun onPermissionGranted() {
        onLocationServicesChanged()
    }

    private fun initializeRadarSource() {
        // With OFF, no radar service exists and radarServiceActive stays false, so selection keeps
        // the primary source.
        when (radarApiSettings) {
            is RadarApiSettings.OFF -> {

            }

            is RadarApiSettings.ON -> {
                // The service starts at the idle poll interval; switchToSource raises it to the
                // active interval while radar is current.
                radarService = RadarLocationService(
                    context,
                    radarApiSettings,
                    coroutineScope,
                    this::onRadarLocationChanged,
                    this::onRadarError
                ) {
                    lastLocation
                }.apply {
                    setPollTimeoutMs(radarApiSettings.idlePollTimeoutMs)
                }
                radarService?.start()
                radarServiceActive = true
            }
        }
    }

    private fun closeRadarSource() {
        radarService?.close()
        radarService = null
        radarServiceActive = false
        radarServiceError = false
    }

    /**
     * A fresh fix clears an earlier error, so radar becomes eligible again.
     */
    @Synchronized
    private fun onRadarLocationChanged(location: Location) {
        lastRadarLocation = location
        radarServiceError = false
        selectBestLocationSource()
    }

    /**
     * The error flag excludes radar from selection until its next fix arrives.
     */
    @Synchronized
    private fun onRadarError(exception: Exception) {
        Logger.w("RADAR message: Radar service error", exception)
        radarServiceError = true
        selectBestLocationSource()
    }

    /**
     * Ties favour primary. Example: threshold 20 m and GPS accuracy 35 m, so GPS is not good
     * enough on its own; radar at 50 m gives PRIMARY (35 ≤ 50), radar at 10 m gives RADAR.
     */
    private fun determineBestSource(
        gpsLocation: Location,
        radarLocation: Location,
        settings: RadarApiSettings.ON
    ): LocationSourceType {
        Logger.v("Compairing location and accuracy from RADAR and Primary")
        Logger.v("Primary location: Location(lat: ${gpsLocation.latitude}, lon: ${gpsLocation.longitude}, accuracy: ${gpsLocation.accuracy})")
        Logger.v("RADAR location: Location(lat: ${radarLocation.latitude}, lon: ${radarLocation.longitude}, accuracy: ${radarLocation.accuracy})")

        return if (gpsLocation.accuracy <= settings.minimalAcceptableGpsAccuracyM) {
            // gps accuracy is good enough
            LocationSourceType.PRIMARY
        } else {
            if (gpsLocation.accuracy <= radarLocation.accuracy) {
                // compare accuracy
                LocationSourceType.PRIMARY
            } else {
                LocationSourceType.RADAR
            }
        }
    }

    /**
     * Callbacks lock the outer instance because they can arrive on the location thread rather than
     * the caller's.
     */
    private fun createPrimarySourceListener() = object : LocationChangeListener {
        override fun onAvailabilityChanged(availability: Boolean) {
            synchronized(this@DefaultLocationSource) {
                sendAvailability(availability)
            }
        }

        override fun onLocationChanged(locations: Array<out Location>) {
            synchronized(this@DefaultLocationSource) {
                // Only the newest entry of a batch is kept. An empty array would throw from
                // last().
                lastPrimaryLocation = locations.last()
                selectBestLocationSource()
            }
        }
    }

    /**
     * The service is closed only if it implements AutoCloseable; otherwise it is just dropped.
     */
    private fun closePrimarySource() {
        (primaryLocationService as? AutoCloseable)?.close()
        primaryLocationService = null
    }

    /**
     * Every call tears down the current source before building a new one. A new one is built only
     * when activated, accuracy is set and location is available. A constructor failure is logged
     * and leaves no source.
     */
    private fun initializePrimarySource() {
        closePrimarySource()
        val nativeListener = nativeListener
        val accuracy = accuracy
        if (nativeListener != null && accuracy != null && isLocationServicesAvailable) {
            try {
                val thread = thread ?: HandlerThread("DgisLocation").also {
                    it.start()
                    thread = it
                }
                val locationListener = createPrimarySourceListener()
                primarySourceListener = locationListener
                val googleApiAvailability = GoogleApiAvailability.getInstance()
                if (gmsAllowed &&
                    googleApiAvailability.isGooglePlayServicesAvailable(context) ==
                    ConnectionResult.SUCCESS
                ) {
                    primaryLocationService =
                        GMSLocationSource(
                            accuracy,
                            context,
                            locationListener,
                            thread.looper
                        )
                } else {
                    primaryLocationService =
                        SystemLocationSource(
                            accuracy,
                            context,
                            locationListener,
                            thread.looper
                        )
                }
            } catch (e: Exception) {
                Logger.e("Failed to create location source", e)
            }
        }
        // Reflects only whether a primary source exists; a later selection may send a different
        // value.
        sendAvailability(primaryLocationService != null)

        if (primaryLocationService == null) {
            thread?.quitSafely()
            thread = null
            primarySourceListener = null
        }
    }

    // should be called only inside Synchronized
    private fun switchToSource(newSource: LocationSourceType) {
        val oldSource = currentSource
        currentSource = newSource
        val settings = radarApiSettings

        if (settings is RadarApiSettings.ON && radarService != null) {
            val newTimeoutMs = if (newSource == LocationSourceType.RADAR) {
                settings.activePollTimeoutMs
            } else {
                settings.idlePollTimeoutMs
            }
            radarService?.setPollTimeoutMs(newTimeoutMs)
        }

        Logger.i("Switching geolocation from ${oldSource.name} to ${newSource.name}")
        reportLocationFromCurrentSource()
    }

    /**
     * When the current source has no fix yet, nothing is forwarded and false is sent.
     */
    @Synchronized
    private fun reportLocationFromCurrentSource() {
        val currentLocation = when (currentSource) {
            LocationSourceType.PRIMARY -> lastPrimaryLocation
            LocationSourceType.RADAR -> lastRadarLocation
        }
        if (currentLocation != null) {
            nativeListener?.onLocationChanged(arrayOf(currentLocation))
        }
        sendAvailability(currentLocation != null)
    }

    // should be called only inside Synchronized
    private fun selectBestLocationSource() {
        val radarSettings = radarApiSettings as? RadarApiSettings.ON
        val gpsLocation = lastPrimaryLocation
        val radarLocation = lastRadarLocation

        if (radarSettings == null || radarServiceError || !radarServiceActive || radarLocation == null) {
            // Without a primary fix, a current RADAR source stays and its last fix is reported
            // again.
            if (currentSource != LocationSourceType.PRIMARY && gpsLocation != null) {
                switchToSource(LocationSourceType.PRIMARY)
            } else {
                reportLocationFromCurrentSource()
            }
            return
        }

        // disable GPS
        if (radarSettings.minimalAcceptableGpsAccuracyM == -1) {
            if (currentSource != LocationSourceType.RADAR) {
                switchToSource(LocationSourceType.RADAR)
            } else {
                reportLocationFromCurrentSource()
            }
            return
        }

        // A cached primary fix is ignored while location services are unavailable.
        if (gpsLocation == null || !isLocationServicesAvailable) {
            if (currentSource != LocationSourceType.RADAR) {
                switchToSource(LocationSourceType.RADAR)
            } else {
                reportLocationFromCurrentSource()
            }
            return
        }

        val bestSource = determineBestSource(gpsLocation, radarLocation, radarSettings)
        if (currentSource != bestSource) {
            switchToSource(bestSource)
        } else {
            reportLocationFromCurrentSource()
        }
    }

    /**
     * The listener hears only transitions, never the same value twice in a row.
     */
    private fun sendAvailability(availability: Boolean) {
        if (sentAvailability == availability) {
            return
        }
        sentAvailability = availability

        nativeListener?.onAvailabilityChanged(availability)
    }
}

// A location permission is granted and the network or GPS provider is enabled
internal fun Context.isLocationAvailable(): Boolean {
    fun hasPermission(permission: String) =
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

    if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) &&
        !hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    ) {
        return false
    }
    // Only the network and GPS providers are checked.
    val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
        manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}
