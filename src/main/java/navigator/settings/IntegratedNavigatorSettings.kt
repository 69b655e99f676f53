/*
 * Keeps two on/off settings for the integrated navigator, one for the navigator itself and one for
 * its voice, as boolean keys in a PreferenceCleaner store. Each reads as false until it is first
 * written. checkNavigatorAvailability passes the package manager, device info and the same store
 * to ExternalNavigatorHelper.
 */
package navigator.settings

import android.content.Context
import app.navigator.ExternalNavigatorHelper
import app.prefs.PreferenceCleaner
import app.prefs.booleanKey
import app.util.DeviceInfo

class IntegratedNavigatorSettings(
    private val dataStore: PreferenceCleaner,
    private val appDeviceInfo: DeviceInfo,
    private val context: Context,
) {
    suspend fun checkNavigatorAvailability() =
        ExternalNavigatorHelper.resolveDefaultNavigatorLabel(context.packageManager, appDeviceInfo, dataStore)

    suspend fun isIntegratedNavigatorEnabled(): Boolean {
        return dataStore.getOrDefault(integratedNavigatorEnabledKey, false)
    }

    suspend fun isVoiceEnabled(): Boolean {
        return dataStore.getOrDefault(voiceEnabledKey, false)
    }

    suspend fun setIntegratedNavigatorEnabled(enabled: Boolean) {
        dataStore.putValue(integratedNavigatorEnabledKey, enabled)
    }

    suspend fun setVoiceEnabled(enabled: Boolean) {
        dataStore.putValue(voiceEnabledKey, enabled)
    }

    /**
     * These keys are set up at construction even though they are declared below the methods, so
     * they exist before any method runs.
     */
    private val integratedNavigatorEnabledKey = booleanKey("INTEGRATED_NAVIGATOR_ENABLED")

    private val voiceEnabledKey = booleanKey("INTEGRATED_NAVIGATOR_VOICE_ENABLED")

}
