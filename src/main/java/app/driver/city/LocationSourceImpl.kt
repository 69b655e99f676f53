/*
 * Bridges LocationController to the positioning SDK: activate stores the listener, reports
 * availability, then subscribes to updates and forwards each fix as a one-element array.
 * restartUpdates disposes the old subscription before starting another, and deactivate disposes it
 * and clears the listener.
 */
package app.driver.city

import app.geo.LocRequest
import app.geo.LocationController
import android.location.Location
import io.reactivex.rxjava3.disposables.Disposable
import ru.alneria.sdk.positioning.DesiredAccuracy
import ru.alneria.sdk.positioning.LocationChangeListener
import ru.alneria.sdk.positioning.LocationService
import ru.alneria.sdk.positioning.LocationSource

class LocationSourceImpl(
    private val locationManager: LocationController,
) : LocationSource, LocationService {

    private var desiredAccuracy = DesiredAccuracy.MEDIUM
    private var locationDisposable: Disposable? = null
    private var listener: LocationChangeListener? = null

    override fun activate(listener: LocationChangeListener) {
        this.listener = listener
        listener.onAvailabilityChanged(true)
        restartUpdates()
    }

    override fun deactivate() {
        locationDisposable?.dispose()
        listener?.onAvailabilityChanged(false)
        listener = null
    }

    override fun getLastLocation(): Location? {
        return locationManager.getLastLocation()
    }

    private fun restartUpdates() {
        locationDisposable?.dispose()
        // Maps the level to the request accuracy, so the default MEDIUM gives 10.0f.
        val accuracy = when (desiredAccuracy) {
            DesiredAccuracy.HIGH -> 1.0f
            DesiredAccuracy.MEDIUM -> 10.0f
            DesiredAccuracy.LOW -> 100.0f
        }
        val request = LocRequest(5, accuracy)
        // The listener is read on each emission, so fixes that arrive after deactivate clears it
        // are dropped.
        locationDisposable = locationManager.getLocationUpdates(request).subscribe { location ->
            listener?.onLocationChanged(arrayOf(location))
        }
    }

    override fun setDesiredAccuracy(accuracy: DesiredAccuracy) {
        desiredAccuracy = accuracy
        // Without a listener the value is only stored and takes effect at the next activate.
        if (listener != null) restartUpdates()
    }

    companion object
}
