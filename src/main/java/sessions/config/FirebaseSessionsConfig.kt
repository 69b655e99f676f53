/*
 * Reads sessions settings from the app manifest's meta-data. The bundle is fetched once at
 * construction, and each getter returns null when its key is absent, so callers can tell an unset
 * value from a configured one.
 */
package sessions.config

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class FirebaseSessionsConfig(appContext: Context) : SessionsConfig {
    companion object {
        /**
         * The keys become firebase_sessions_enabled, firebase_sessions_sampling_rate and
         * firebase_sessions_sessions_restart_timeout.
         */
        private const val PREF_BASE = "firebase_sessions"
        private const val PREF_SAMPLING_RATE = "${PREF_BASE}_sampling_rate"
        private const val PREF_ENABLED = "${PREF_BASE}_enabled"
        private const val PREF_TIMEOUT = "${PREF_BASE}_sessions_restart_timeout"
    }

    private val metaData = with(appContext.packageManager) {
        val appInfo = getApplicationInfo(appContext.packageName, PackageManager.GET_META_DATA)
        appInfo.metaData
    } ?: Bundle.EMPTY

    override fun isSessionsEnabled(): Boolean? =
        if (metaData.containsKey(PREF_ENABLED)) metaData.getBoolean(PREF_ENABLED) else null

    override fun getSessionRestartTimeout(): Duration? =
        if (metaData.containsKey(PREF_TIMEOUT)) {
            // The stored integer is a count of seconds, so a value of 1800 gives a 30-minute
            // duration.
            metaData.getInt(PREF_TIMEOUT).seconds
        } else null

    override fun getSamplingRate(): Double? =
        if (metaData.containsKey(PREF_SAMPLING_RATE)) {
            metaData.getDouble(PREF_SAMPLING_RATE)
        } else null
}
