/*
 * Base for host sources: subclasses supply the fallback, default and initial lists, while the
 * saved list lives in the shared preferences.
 */
package app.quanonia.store

import app.prefs.AppConfigPrefs
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

abstract class HostStore(
    private val json: Json,
    private val preferences: AppConfigPrefs
) {
    abstract fun getFallbackHosts(): List<String>

    fun getSavedHosts(): List<String> = preferences.dynamicRouters

    abstract fun getDefaultHosts(): List<String>

    abstract fun getInitialHosts(): List<String>

    fun clearHosts() = saveHosts(emptyList())

    @Synchronized
    fun saveHosts(list: List<String>) {
        // Hosts are written as a JSON string array, and clearHosts writes an empty array rather
        // than removing the value.
        preferences.setDynamicRouters(json.encodeToString(ListSerializer(String.serializer()), list))
    }
}
