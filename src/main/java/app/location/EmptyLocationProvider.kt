/*
 * A location source and settings resolver that does nothing. It has no last location, its update
 * and settings streams complete without emitting, and settings resolution completes at once. Each
 * stream method first logs an IllegalAccessException, so any use of it shows up in the logs.
 */
package app.location

import android.location.Location
import app.geo.LocRequest
import app.geo.LocationAccuracy
import app.geo.LocationSettings
import app.geo.LocationSource2
import app.geo.SettingsResolver
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import logging.Logger as Logger2

class EmptyLocationProvider(
) : LocationSource2, SettingsResolver {

    override fun getLastLocation(): Location? = null

    private fun reportEmptyUsage() {
        // The exception is only created to carry a message and stack trace to the logger; it is
        // never thrown.
        Logger2.d(IllegalAccessException("Empty location manager usage detected"))
    }

    override fun getLocationUpdates(locRequest: LocRequest): Observable<Location> {
        reportEmptyUsage()
        return Observable.empty()
    }

    override fun startSettingsResolution(
        accuracy: LocationAccuracy,
        requestCode: Int
    ): Completable {
        reportEmptyUsage()
        return Completable.complete()
    }

    override fun getLocationSettings(): Observable<LocationSettings> {
        reportEmptyUsage()
        return Observable.empty()
    }

}
