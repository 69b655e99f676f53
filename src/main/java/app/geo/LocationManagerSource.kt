/*
 * Adapts the platform LocationManager to LocationSource2. Each permission-checked request picks a
 * provider again through a chain of fallbacks, using ProviderProperties on API 31+ and Criteria
 * before that. The chosen provider is kept in a shared field that the next update request reads.
 * Incoming fixes pass through an EmitterListener that filters them, caches the last location and
 * forwards it into an Observable. Disposing the Observable unregisters the listener. Settings are
 * read from the GPS and network provider flags as a single emission.
 */
package app.geo

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.location.provider.ProviderProperties
import android.os.Build
import android.os.Bundle

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

class LocationManagerSource(
        private val context: Context,
        private val fusedLocationExperiment: LocationExperiment
) : LocationSource2 {
    private val locationManager: LocationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Written by chooseProvider and read by startUpdates and loadLastKnownLocation, so a provider
     * must be chosen first.
     */
    private var provider: String? = null
    /**
     * Filled at construction and by each accepted fix; setLastLocation can overwrite it.
     */
    private var lastLocation: Location? = null

    init {
        loadLastKnownLocation()
    }

    private fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PERMISSION_GRANTED
    }

    @RequiresApi(31)
    private fun findProvider(
            locationManager: LocationManager,
            filter: (ProviderProperties) -> Boolean
    ): String? {
        // Returns the first enabled provider that has properties and passes filter, in the order
        // getProviders gives.
        val providers = locationManager.getProviders(true)
        for (p in providers) {
            val providerProperty: ProviderProperties = locationManager.getProviderProperties(p) ?: continue
            if (filter(providerProperty)) {
                return p
            }
        }
        return null
    }

    @RequiresApi(31)
    private fun matchesPower(providerProperty: ProviderProperties): Boolean {
        // With the experiment on, only a low-power provider with bearing support qualifies; with
        // it off, only a high-power provider does.
        return if (fusedLocationExperiment.isEnabled) {
            providerProperty.powerUsage == ProviderProperties.POWER_USAGE_LOW && providerProperty.hasBearingSupport()
        } else {
            providerProperty.powerUsage == ProviderProperties.POWER_USAGE_HIGH
        }
    }

    private fun emitSettings(emitter: ObservableEmitter<LocationSettings>) {
        val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        emitter.onNext(LocationSettings(gpsEnabled, networkEnabled))
        // Emits one snapshot and completes, so settings changes made later are not seen unless the
        // caller subscribes again.
        emitter.onComplete()
    }

    @SuppressLint(value = ["MissingPermission"])
    private fun loadLastKnownLocation() {
        // Skips silently without both permissions or a provider, leaving lastLocation null.
        if (!hasLocationPermissions() || !isProviderAvailable()) return
        lastLocation = locationManager.getLastKnownLocation(requireNotNull(provider))
        if (lastLocation == null) {
            // Falls back to the passive provider's cached fix when the chosen provider has none.
            lastLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
        }
    }

    private fun hasLocationPermissions(): Boolean {
        return hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) && hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    private fun isProviderAvailable(): Boolean {
        // Has a side effect: each call picks the provider again and overwrites the field.
        chooseProvider()
        return provider != null
    }

    @SuppressLint(value = ["MissingPermission"])
    private fun startUpdates(locRequest: LocRequest, emitter: ObservableEmitter<Location>): EmitterListener {
        val listener = EmitterListener(emitter)
        // The interval goes from seconds to milliseconds, so LocRequest(10, 10f) asks for updates
        // at least 10,000 ms and 10 m apart.
        locationManager.requestLocationUpdates(requireNotNull(provider), locRequest.interval.toLong() * 1000, locRequest.smallestDisplacement, listener)
        return listener
    }

    private fun stopUpdates(listener: EmitterListener?) {
        if (listener != null) {
            locationManager.removeUpdates(listener)
        }
    }

    /**
     * Tries four Criteria combinations from strictest to loosest: fine/high, fine/medium,
     * coarse/medium and coarse/low power. The first enabled match wins, and provider stays null
     * when none match.
     */
    private fun selectLegacyProvider() {
        val criteria = Criteria().apply {
            isAltitudeRequired = false
            isBearingRequired = false
            isCostAllowed = false
        }
        criteria.accuracy = Criteria.ACCURACY_FINE
        criteria.powerRequirement = Criteria.POWER_HIGH
        provider = locationManager.getBestProvider(criteria, true)
        if (provider != null) return
        criteria.accuracy = Criteria.ACCURACY_FINE
        criteria.powerRequirement = Criteria.POWER_MEDIUM
        provider = locationManager.getBestProvider(criteria, true)
        if (provider != null) return
        criteria.accuracy = Criteria.ACCURACY_COARSE
        criteria.powerRequirement = Criteria.POWER_MEDIUM
        provider = locationManager.getBestProvider(criteria, true)
        if (provider != null) return
        criteria.accuracy = Criteria.ACCURACY_COARSE
        criteria.powerRequirement = Criteria.POWER_LOW
        provider = locationManager.getBestProvider(criteria, true)
    }

    @RequiresApi(31)
    private fun selectProvider() {
        // Same fallback order as the legacy path. The first step depends on
        // fusedLocationExperiment through matchesPower.
        provider = findProvider(locationManager) { matchesFineAndRequest(it) }
                ?: findProvider(locationManager) { isFineMediumPower(it) }
                        ?: findProvider(locationManager) { isCoarseMediumPower(it) }
                        ?: findProvider(locationManager) { isCoarseLowPower(it) }
    }

    @RequiresApi(31)
    private fun matchesFineAndRequest(providerProperties: ProviderProperties): Boolean {
        // Accuracy and power are compared by value with the Criteria constants.
        return providerProperties.accuracy == Criteria.ACCURACY_FINE && matchesPower(providerProperties)
    }

    @RequiresApi(31)
    private fun isFineMediumPower(providerProperties: ProviderProperties): Boolean {
        return providerProperties.accuracy == Criteria.ACCURACY_FINE && providerProperties.powerUsage == Criteria.POWER_MEDIUM
    }

    @RequiresApi(31)
    private fun isCoarseMediumPower(providerProperties: ProviderProperties): Boolean {
        return providerProperties.accuracy == Criteria.ACCURACY_COARSE && providerProperties.powerUsage == Criteria.POWER_MEDIUM
    }

    @RequiresApi(31)
    private fun isCoarseLowPower(providerProperties: ProviderProperties): Boolean {
        return providerProperties.accuracy == Criteria.ACCURACY_COARSE && providerProperties.powerUsage == Criteria.POWER_LOW
    }

    private fun chooseProvider() {
        // The ProviderProperties path is only taken on API 31 (S) and above, as its @RequiresApi
        // methods need.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            selectProvider()
        } else {
            selectLegacyProvider()
        }
    }

    override fun getLocationUpdates(locRequest: LocRequest): Observable<Location> {
        // Permission and provider are checked when this method is called, not at subscription. On
        // failure the stream just completes with no items.
        if (!hasLocationPermissions() || !isProviderAvailable()) return Observable.empty()
        var listener: EmitterListener? = null
        // Registration happens on subscribe, and the listener is kept so that doOnDispose can
        // unregister it.
        return Observable.create { emitter: ObservableEmitter<Location> ->
            listener = startUpdates(locRequest, emitter)
        }.doOnDispose {
            stopUpdates(listener)
        }
    }

    override fun getLastLocation(): Location? {
        return lastLocation
    }

    override fun getLocationSettings(): Observable<LocationSettings> {
        return Observable.create<LocationSettings> { emitter -> emitSettings(emitter) }
    }

    fun setLastLocation(location: Location?) {
        lastLocation = location
    }

    private inner class EmitterListener(private val emitter: ObservableEmitter<Location>) : LocationListener {

        override fun onLocationChanged(location: Location) {
            // Drops fixes that LocationBounds.isOutOfBounds rejects, so they neither update the
            // cache nor reach subscribers.
            if (LocationBounds.isOutOfBounds(location)) return
            if (!emitter.isDisposed) {
                // The cache is updated only while a subscriber is still attached.
                setLastLocation(location)
                emitter.onNext(getLastLocation()!!)
            }
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

        override fun onProviderDisabled(provider: String) {}

        override fun onProviderEnabled(provider: String) {}
    }
}
