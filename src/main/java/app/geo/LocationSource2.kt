/*
 * A source of location updates, a cached last location and location settings.
 */
package app.geo

import android.location.Location

import io.reactivex.rxjava3.core.Observable

interface LocationSource2 {
    fun getLocationUpdates(locRequest: LocRequest): Observable<Location>
    fun getLastLocation(): Location?
    fun getLocationSettings(): Observable<LocationSettings>
}
