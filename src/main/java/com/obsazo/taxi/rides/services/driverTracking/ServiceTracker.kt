package com.obsazo.taxi.rides.services.driverTracking

import android.content.Context
import app.ride.text.TrackingServiceController

/**
 * Driver location tracking through the foreground DriverLocationTrackingService, used while the
 * worker-tracking toggle is off.
 */
class ServiceTracker : TrackingServiceController {

    override fun startTracking(context: Context, purpose: String) {
        DriverLocationTrackingService.start(context, purpose)
    }

    override fun stopTracking(context: Context, purpose: String) {
        DriverLocationTrackingService.stop(context, purpose)
    }

    override fun isRunning(): Boolean = DriverLocationTrackingService.isRunning()
}
