/*
 * Relays listener callbacks to native code. Each call passes the stored nativeId, with either the
 * availability flag or the location array, to an external function.
 */
package ru.alneria.sdk.positioning

import android.location.Location
import ru.alneria.sdk.NativeProxy

internal class NativeLocationChangeListener(private val nativeId: Long) :
    NativeProxy(nativeId), LocationChangeListener {
    // region Native virtual methods declaration

    private external fun sendAvailability(nativeId: Long, availability: Boolean)
    private external fun sendLocations(nativeId: Long, locations: Array<out Location>)

    // endregion

    // region Public virtual methods wrap

    override fun onAvailabilityChanged(availability: Boolean) {
        sendAvailability(nativeId, availability)
    }

    override fun onLocationChanged(locations: Array<out Location>) {
        sendLocations(nativeId, locations)
    }

    // endregion
}
