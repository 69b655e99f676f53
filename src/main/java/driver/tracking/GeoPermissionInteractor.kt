package driver.tracking

import app.orderform.OrderFormRepository

/**
 * Whether the order form may ask for the location permission: it asks while the permission is missing,
 * at most as many times as the city's settings allow (leftShowGeoPermissionCount); the form's screen
 * makes the request itself.
 */
class GeoPermissionInteractor(private val repository: OrderFormRepository) {

    private var requestsMade = 0

    fun isPermissionDenied(): Boolean = !repository.isLocationServiceActive()

    fun shouldRequestPermission(): Boolean =
        isPermissionDenied() && requestsMade < repository.getLeftGeoPermissionShows()

    fun requestPermission() {
        requestsMade++
    }

    fun onPermissionRequested() = requestPermission()
}
