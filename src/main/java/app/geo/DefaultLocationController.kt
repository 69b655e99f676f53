/*
 * Wraps a primary LocationSource2 and a LocationManagerSource fallback into one
 * LocationController. Update streams, current-location requests and settings come from the primary
 * source. On API 29, settings from both sources are merged, and getLastLocation falls back to the
 * legacy cache. Creating the controller starts a one-shot location request at once. Permission
 * checks and rationale decisions query the platform each time and use the Activity supplied by
 * currentActivityProvider.
 */
package app.geo

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Location
import android.os.Build

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable

import timber.log.Timber

class DefaultLocationController(
        private val context: Context,
        private val locManager: LocationSource2,
        fusedLocationExperiment: LocationExperiment,
        private val currentActivityProvider: () -> Activity?,
) : LocationController {
    /**
     * The LocationManager-based source, used for settings merging and for the last-location
     * fallback.
     */
    private val legacySource: LocationManagerSource
    /**
     * Set by the first logOnce call, so at most one settings message is logged per instance.
     */
    private var warned: Boolean = false
    /**
     * Only stored and reported through isEnabled; no method here reads it.
     */
    private var enabled: Boolean = true

    init {
        // Reuses locManager when it already is a LocationManagerSource, so both roles share one
        // cached last location instead of two.
        legacySource = (locManager as? LocationManagerSource) ?: LocationManagerSource(context, fusedLocationExperiment)
        // preload location
        getCurrentLocation().subscribe({ }) { Timber.e(it) }
    }

    private fun mergeSettings(settings: LocationSettings, oldLocManagerSettings: LocationSettings): LocationSettings {
        // Trusts the legacy GPS flag over the primary one; e.g. primary (false, true) with legacy
        // (true, false) gives (true, false), taking network from legacy.
        return if (!settings.isGpsEnabled() && oldLocManagerSettings.isGpsEnabled()) {
            logOnce("LocationSettings: FusedLocationProvider gps - false. LocationManager gps - true.")
            LocationSettings(true, oldLocManagerSettings.isNetworkEnabled())
        } else {
            logOnce("LocationSettings: ok")
            settings
        }
    }

    private fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PERMISSION_GRANTED
    }

    private fun logOnce(msg: String) {
        if (!warned) {
            Timber.e(Exception(msg))
            warned = true
        }
    }

    private fun isTimeout(it: Throwable): Boolean {
        return it is TimeoutException
    }

    override fun hasPermissions(): Boolean {
        return hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) && hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    override fun getLocationUpdates(locRequest: LocRequest): Observable<Location> = locManager.getLocationUpdates(locRequest)

    override fun isEnabled(): Boolean = enabled

    /**
     * Asks for the first fix and waits at most 10,000 ms (1000 * 10).
     */
    @SuppressLint(value = ["MissingPermission"])
    override fun getCurrentLocation(): Maybe<Location> = getLocationWithTimeout(1000L * 10)

    override fun resolveSettings(accuracy: LocationAccuracy, requestCode: Int): Completable {
        return if (locManager is SettingsResolver) {
            locManager.startSettingsResolution(accuracy, requestCode)
        } else {
            // With no SettingsResolver, callers only get this error and must handle the settings
            // prompt some other way.
            Completable.error(Exception("Need show old GPS dialog"))
        }
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun shouldShowPermissionRationale(): Boolean {
        val activity = currentActivityProvider()
        return if (activity == null) {
            true
        } else {
            val hasPermissions = hasPermissions()
            val shouldShowPermissionRationale = (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                    && ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION))
            // True only when both permissions are not granted and the platform asks for no
            // rationale for either one; with no current Activity it is always true.
            !hasPermissions && !shouldShowPermissionRationale
        }
    }

    override fun getDefaultLocationUpdates(): Observable<Location> {
        // Asks for updates every 10 seconds and after 10 metres of movement.
        return getLocationUpdates(LocRequest(10, 10f))
    }

    /**
     * On API 29 we try to satisfy [LocationSettings] of [locManager] with [legacySource].
     * @return merged LocationSettings from two sources
     */
    override fun getLocationSettings(): Observable<LocationSettings> {
        // combineLatest emits only after both sources have emitted once, and then emits for each
        // later emission from either source.
        return if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            Observable.combineLatest(locManager.getLocationSettings(),
                    legacySource.getLocationSettings()) { settings, legacySettings -> mergeSettings(settings, legacySettings) }
        } else {
            locManager.getLocationSettings()
        }
    }

    override fun getLastLocation(): Location? {
        // Prefers the primary source and uses the legacy cache only when the primary returns null.
        return locManager.getLastLocation() ?: legacySource.getLastLocation()
    }

    fun getLocationWithTimeout(timeoutMillis: Long): Maybe<Location> {
        // LocRequest(1, 0f) asks for the fastest updates with no distance filter. On timeout the
        // Maybe completes empty instead of failing, while every other error still reaches the
        // subscriber.
        return locManager.getLocationUpdates(LocRequest(1, 0f)).firstElement().timeout(timeoutMillis, TimeUnit.MILLISECONDS).onErrorComplete { isTimeout(it) }
    }

    companion object
}
