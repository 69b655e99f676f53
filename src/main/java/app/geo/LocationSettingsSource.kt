package app.geo

import io.reactivex.rxjava3.core.Observable

/**
 * Reports provider enabled state for a requested accuracy level.
 */
interface LocationSettingsSource {
    /**
     * Returns whether the location settings satisfy [accuracy].
     */
    fun getLocationSettingsFor(accuracy: LocationAccuracy): Observable<Boolean>
}
