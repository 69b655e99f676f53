/*
 * Passes each location batch from Play services to the listener, then stores the batch's last
 * location on the owning GMSLocationSource.
 */
package ru.alneria.sdk.positioning

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

internal class GMSLocationSourceCallback(
    private val listener: LocationChangeListener,
    private val source: GMSLocationSource
) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        listener.onLocationChanged(result.locations.toTypedArray())
        source.lastLocation = result.lastLocation
    }
}
