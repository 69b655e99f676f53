package app.geo

import io.reactivex.rxjava3.core.Completable

/**
 * Implemented by sources that can prompt the user to change location settings.
 */
interface SettingsResolver {
    fun startSettingsResolution(accuracy: LocationAccuracy, requestCode: Int): Completable
}
