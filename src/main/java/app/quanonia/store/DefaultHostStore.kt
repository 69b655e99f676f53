package app.quanonia.store

import app.multipart.ApiHosts
import app.prefs.AppConfigPrefs
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Fallback hosts are the public set, or the custom host picked in the server list when one is
 * picked; default hosts the test set (none while a custom host is picked, so it is the only one the
 * app goes to), and there are no initial hosts.
 */
class DefaultHostStore(
    private val json: Json,
    private val preferences: AppConfigPrefs
) : HostStore(json, preferences) {

    override fun getFallbackHosts(): List<String> =
        selectedCustomHost()?.let { listOf(it) } ?: ApiHosts.INSTANCE.selectPublicHosts(false)

    override fun getDefaultHosts(): List<String> = if (selectedCustomHost() != null) emptyList() else ApiHosts.INSTANCE.selectTestHosts(false)

    override fun getInitialHosts(): List<String> = emptyList()

    /** The server list puts the custom hosts first, so a pick below their count is one of them. */
    private fun selectedCustomHost(): String? =
        json.decodeFromString(ListSerializer(String.serializer()), preferences.customHosts ?: "[]")
            .getOrNull(preferences.selectedNetworkConfigPos)
}
