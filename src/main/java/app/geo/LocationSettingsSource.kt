package app.geo

import li.Observable

/**
 * Reports provider enabled state for a requested accuracy level.
 */
interface LocationSettingsSource {
    /**
     * Returns [LocationSettings] for [accuracy].
     */
    fun getLocationSettingsFor(accuracy: LocationAccuracy): Observable<LocationSettings>
}
