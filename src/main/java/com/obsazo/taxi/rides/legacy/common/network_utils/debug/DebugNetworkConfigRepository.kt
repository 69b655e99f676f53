/*
 * Builds the debug list of network configurations. User-entered hosts, stored as JSON in app
 * prefs, come first, followed by configs read once from the raw "network_configs" resource.
 * Selection is stored as a position in that combined list.
 */
package com.obsazo.taxi.rides.legacy.common.network_utils.debug

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import network.config.DefaultHost
import network.config.NetworkConfig
import app.prefs.AppConfigPrefs
import java.io.InputStreamReader

class DebugNetworkConfigRepository(
    private val gson: Gson,
    private val context: Context,
) {
    private val storage = AppConfigPrefs.getInstance(context)
    /**
     * The resource is parsed only on first use, then reused by this instance.
     */
    private val debugNetworkConfigsList by lazy { loadDebugNetworkConfigs() }

    private fun loadDebugNetworkConfigs(): List<NetworkConfig> {
        val inputStream = context.resources.openRawResource(
            context.resources.getIdentifier("network_configs", "raw", context.packageName)
        )
        val type = object : TypeToken<List<NetworkConfig>>() {}.type
        return inputStream.use { gson.fromJson<Any>(InputStreamReader(it), type) as List<NetworkConfig> }
    }

    private fun buildNetworkConfigs(): List<NetworkConfig> {
        return buildList {
            getCustomHosts().forEach { host ->
                add(NetworkConfig(emptyList(), null, listOf(DefaultHost(host.trim(), null, null))))
            }
            addAll(debugNetworkConfigsList)
        }
    }

    fun getCustomHosts(): MutableList<String> {
        val type = object : TypeToken<List<String>>() {}.type
        // The parsed list is copied into a new mutable list before it is returned.
        return (gson.fromJson<Any>(storage.customHosts, type) as MutableList<String>).toMutableList()
    }

    fun getHostNames(): List<String> = buildNetworkConfigs().map {
        // The label is the first router, or else the first default host. A config with neither
        // would throw here.
        if (it.routers.isNotEmpty()) it.routers.first() else it.defaultHosts.first().host
    }

    /**
     * This is a position in getHostNames order. For example, with 2 custom hosts, index 2 is the
     * first bundled config, so adding a host shifts every later position.
     */
    fun getSelectedIndex(): Int = storage.selectedNetworkConfigPos

    fun setCustomHosts(hosts: List<String>) {
        storage.customHosts = gson.toJson(hosts)
    }

    fun setSelectedIndex(index: Int) {
        storage.selectedNetworkConfigPos = index
    }

    companion object
}
