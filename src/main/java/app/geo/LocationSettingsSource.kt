package app.geo

import io.reactivex.rxjava3.core.Observable

/**
 * Reports provider enabled state for a requested accuracy level.
 */
interface LocationSettingsSource {
    /**
     * Returns [LocationSettings] for [accuracy].
     */
    fun getLocationSettingsFor(accuracy: LocationAccuracy): Observable<LocationSettings>
}
