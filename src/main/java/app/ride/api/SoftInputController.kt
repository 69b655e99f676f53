/*
 * Sets the activity window's soft input mode on each request and counts the outstanding requests.
 * The most recent request's mode stays in effect until releases bring the count back to zero,
 * which restores the mode given at construction.
 */
package app.ride.api

import android.app.Activity

import com.obsazo.taxi.rides.core.common.base.ScreenHost

class SoftInputController(
    private val activity: Activity,
    private val defaultSoftInputMode: Int
) : ScreenHost {
    
    private var requestCount = 0

    override fun requestSoftInputMode(mode: Int) {
        requestCount++
        activity.window.setSoftInputMode(mode)
    }

    // Restores the default mode once every request has been released
    override fun releaseSoftInputMode() {
        requestCount--
        if (requestCount == 0) {
            activity.window.setSoftInputMode(defaultSoftInputMode)
        }
    }
}
