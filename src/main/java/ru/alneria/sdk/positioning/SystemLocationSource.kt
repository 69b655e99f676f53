/*
 * On construction, registers a LocationListener with LocationManager for updates every second with
 * no minimum distance. Each fix is recorded and then passed to the listener as a one-element
 * array. close() unregisters that listener.
 */
package ru.alneria.sdk.positioning

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

/**
 * Locations from the platform's LocationManager, GPS for high accuracy and the network
 * provider otherwise, delivered on [looper].
 */
internal class SystemLocationSource(
    accuracy: DesiredAccuracy,
    context: Context,
    private val listener: LocationChangeListener,
    looper: Looper,
) : LocationService, AutoCloseable {
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Null until the first update arrives.
     */
    private var last: Location? = null

    private val locationListener = LocationListener { location ->
        last = location
        listener.onLocationChanged(arrayOf(location))
    }

    init {
        // GPS is used only when HIGH accuracy is requested and the GPS provider is enabled. In
        // every other case the network provider is used, whether or not it is enabled.
        val provider = if (accuracy == DesiredAccuracy.HIGH && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            LocationManager.GPS_PROVIDER
        } else {
            LocationManager.NETWORK_PROVIDER
        }
        // The local function lets the SuppressLint annotation sit on the request call; permission
        // is not checked here.
        @SuppressLint("MissingPermission")
        fun request() = manager.requestLocationUpdates(provider, 1000L, 0f, locationListener, looper)
        request()
    }

    override fun getLastLocation(): Location? = last

    override fun close() {
        // Removes the same listener that was registered in init.
        manager.removeUpdates(locationListener)
    }
}
