/*
 * Declares two entry points, one taking a tracking worker and one a tracking service, both under
 * TrackingScope.
 */
package app.ride.text

import com.obsazo.taxi.rides.services.driverTracking.DriverLocationTrackingService
import com.obsazo.taxi.rides.services.workers.DriverLocationTrackingWorker

@TrackingScope
interface TrackingComponent {

    fun injectWorker(worker: DriverLocationTrackingWorker)

    fun injectService(service: DriverLocationTrackingService)
}
