/*
 * Waits for a "deeplink" key to be written to a private preferences file, passes its value to
 * onGoogleDeferredDeepLink once and then detaches. registerListener must be called to start
 * listening, and only writes after that call are seen.
 */
package analytics.deeplink

import android.content.Context
import android.content.SharedPreferences

class DeferredDeeplinkListener(
    context: Context,
    deeplinkDelegate: DeeplinkDelegate,
) {
    private var preferences: SharedPreferences? = context.getSharedPreferences(
        "google.analytics.deferred.deeplink.prefs",
        Context.MODE_PRIVATE
    )

    private var preferenceListener: SharedPreferences.OnSharedPreferenceChangeListener? =
        SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            if ("deeplink" == key) {
                deeplinkDelegate.onGoogleDeferredDeepLink(
                    sharedPreferences.getString(
                        key,
                        null
                    )
                )

                // Nulling both fields turns later registerListener calls into no-ops, so each
                // instance delivers the link at most once.
                unregisterListener()
            }
        }

    private fun unregisterListener() {
        preferences?.unregisterOnSharedPreferenceChangeListener(preferenceListener)
        preferenceListener = null
        preferences = null
    }

    fun registerListener() {
        preferences?.registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    companion object
}
