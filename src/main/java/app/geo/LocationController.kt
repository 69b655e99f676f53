/*
 * The app-facing location API: permissions, update streams, one-shot and cached locations,
 * settings, and settings resolution.
 */
package app.geo

import android.location.Location

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable

interface LocationController {
    fun hasPermissions(): Boolean
    fun getLocationUpdates(locRequest: LocRequest): Observable<Location>
    fun isEnabled(): Boolean
    /**
     * A Maybe, because the default implementation completes empty when no fix arrives in time.
     */
    fun getCurrentLocation(): Maybe<Location>
    fun resolveSettings(accuracy: LocationAccuracy, requestCode: Int): Completable
    fun setEnabled(enabled: Boolean)
    fun shouldShowPermissionRationale(): Boolean
    fun getDefaultLocationUpdates(): Observable<Location>
    fun getLocationSettings(): Observable<LocationSettings>
    fun getLastLocation(): Location?
}
