package app.ride.text

import android.content.Context
import com.obsazo.taxi.rides.services.workers.DriverLocationTrackingWorker

/**
 * Driver location tracking through DriverLocationTrackingWorker. The graph chooses it over
 * ServiceTracker while the worker-tracking toggle is on.
 */
class WorkerTracker : TrackingServiceController {

    override fun startTracking(context: Context, purpose: String) {
        DriverLocationTrackingWorker.startTracking(context, purpose)
    }

    override fun stopTracking(context: Context, purpose: String) {
        DriverLocationTrackingWorker.stopTrackingWork(context, purpose)
    }

    override fun isRunning(): Boolean = DriverLocationTrackingWorker.isTracking()
}
