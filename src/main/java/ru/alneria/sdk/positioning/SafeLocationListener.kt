/*
 * Implementers need to supply only onLocationChanged, because the other three LocationListener
 * callbacks have empty defaults.
 */
package ru.alneria.sdk.positioning

import android.location.LocationListener
import android.os.Bundle

/**
 * Provides noop android location listener callbacks.
 */
interface SafeLocationListener : LocationListener {

    override fun onProviderDisabled(provider: String) = Unit

    override fun onProviderEnabled(provider: String) = Unit

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) = Unit
}
