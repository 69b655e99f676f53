/*
 * Tracks which known feature flags are on, in an in-memory map keyed by flag key, and writes each
 * server-driven change through to preferences. reset refills the map from stored preferences, and
 * updateToggles rebuilds it from a server JSON array. isFeatureToggleEnabled reads the map unless
 * a flag's debug mode decides the answer.
 */
package feature.toggle

import app.coroutines.AppScope
import app.coroutines.launchCatching
import app.feature.toggle.FeatureToggleMode
import app.feature.toggle.FeatureToggleProperty
import app.featureflags.FeatureFlags
import app.featuretoggle.FeatureToggleRepository
import app.prefs.AppConfigPrefs
import app.prefs.PreferenceCleaner
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import logging.Logger as Logger2

class FeatureToggleManager(
    applicationScope: AppScope,
    private val dataStoreFacade: PreferenceCleaner,
    private val preferences: AppConfigPrefs
) : FeatureToggleRepository {

    /**
     * A key being present means that flag is on.
     */
    private val toggles = mutableMapOf<String, FeatureToggleProperty>()

    init {
        applicationScope.launchCatching {
            initialize()
        }
    }

    private suspend fun initialize() {

    }

    override fun isFeatureToggleEnabled(featureToggleProperty: FeatureToggleProperty, useStoredValue: Boolean): Boolean {
        // Under SERVER mode or useStoredValue the map decides; otherwise only ENABLED debug mode
        // counts as on.
        return if (featureToggleProperty.debugEnabledState == FeatureToggleMode.SERVER || useStoredValue) {
            toggles[featureToggleProperty.key] != null
        } else {
            featureToggleProperty.debugEnabledState == FeatureToggleMode.ENABLED
        }
    }

    override fun reset() {
        // Only adds flags whose preference is set and never removes entries.
        FeatureFlags.INSTANCE.flags.forEach {
            val key = it.key
            if (preferences.isFeatureToggled(key)) {
                toggles[key] = it
            }
        }
    }

    override fun updateToggles(togglesJsonArray: JsonArray) {
        FeatureFlags.INSTANCE.flags.forEach {
            val key = it.key
            var exists = false
            for (element in togglesJsonArray) {
                try {
                    // A non-object element throws here; it is logged and the scan moves on.
                    if (key == element.jsonObject["id"]?.jsonPrimitive?.content) {
                        toggles[key] = it
                        preferences.enableFeatureToggle(key)
                        exists = true
                        break
                    }
                } catch (e: Exception) {
                    Logger2.d(e)
                }
            }
            // Flags missing from the array are turned off in memory and in preferences.
            if (!exists) {
                toggles.remove(key)
                preferences.clearFeatureToggle(key)
            }
        }
    }

    companion object
}
