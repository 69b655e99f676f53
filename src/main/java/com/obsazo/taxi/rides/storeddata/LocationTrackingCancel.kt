/*
 * Stops the location tracking session named "tracking_to_get_sn", but only when the permission
 * checker approves fine, coarse and background location together for the UPSIDE_DOWN_CAKE level.
 */
package com.obsazo.taxi.rides.storeddata

import android.Manifest
import android.content.Context
import android.os.Build
import com.obsazo.taxi.rides.managers.PermissionChecker
import app.ride.text.TrackingServiceController

class LocationTrackingCancel(
    private val context: Context,
    private val permissionDispatcher: PermissionChecker,
    private val locationTracker: TrackingServiceController,
) {
    fun cancelTracking() {
        val isAllPermissionsGranted = permissionDispatcher.hasAllPermissionsSince(Build.VERSION_CODES.UPSIDE_DOWN_CAKE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)

        if (isAllPermissionsGranted) {
            // If the check fails, nothing is stopped and no error is raised, so callers get no
            // signal that the stop was skipped.
            locationTracker.stopTracking(context, "tracking_to_get_sn")
        }
    }
}
