package app.ride.text

import android.location.Location

interface TrackingInteractor {

    fun stop()

    /**
     * Returns location updates whose settings depend on the purposes given.
     */
    fun trackLocation(purposes: MutableSet<String>): li.n_2<Location>

    fun createParams(): OrderTextBuilder
}
