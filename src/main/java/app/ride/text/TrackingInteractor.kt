/*
 * Contract the presenter uses to start location updates, stop work and get notification text.
 */
package app.ride.text

import android.location.Location

interface TrackingInteractor {

    fun stop()

    fun trackLocation(purposes: MutableSet<String>): io.reactivex.rxjava3.core.Observable<Location>

    fun createParams(): OrderTextBuilder
}
