/*
 * Contract for starting and stopping tracking per purpose string, and for asking whether it is
 * running.
 */
package app.ride.text

import android.content.Context

interface TrackingServiceController {

    fun startTracking(context: Context, purpose: String)
    fun stopTracking(context: Context, purpose: String)
    fun isRunning(): Boolean
}
