package app.quanonia.store

import app.multipart.ApiHosts
import app.prefs.AppConfigPrefs
import kotlinx.serialization.json.Json

/**
 * Fallback hosts are the public set, default hosts the test set, and there are no initial hosts.
 */
class DefaultHostStore(
    json: Json,
    preferences: AppConfigPrefs
) : HostStore(json, preferences) {

    override fun getFallbackHosts(): List<String> = ApiHosts.INSTANCE.selectPublicHosts(false)

    override fun getDefaultHosts(): List<String> = ApiHosts.INSTANCE.selectTestHosts(false)

    override fun getInitialHosts(): List<String> = emptyList()
}
