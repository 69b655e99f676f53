/*
 * Holds the driver and client app structures, each a list of named sectors, and looks sectors up
 * by mode and screen name. Construction runs the migration, reloads both structures from the store
 * and then applies saved vars to the driver structure. applyJson rebuilds the structures from a
 * fresh "structure" object, saving each one, and then applies "vars". Sector lookups that miss by
 * exact name retry with an alias key from cityAliases.
 */
package com.obsazo.taxi.rides.core.data

import android.content.Context
import app.prefs.AppStructureStore
import app.session.MigrationCallback
import app.session.SessionInfo
import com.google.gson.annotations.SerializedName
import com.obsazo.taxi.rides.core.data.data.ClientStructureData
import com.obsazo.taxi.rides.core.data.data.DriverStructureData
import com.obsazo.taxi.rides.core.data.data.appsectors.AppSectorData
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class AppStructureManager(
    private val context: Context,
    preferencesVersionCheckHelperDelegate: MigrationCallback,
    preferencesDelegate: SessionInfo,
    private val gson: Gson,
    private val appStructurePreferences: AppStructureStore,
) {
    @SerializedName("driver")
    private var driverStructure: DriverStructureData? = null
    @SerializedName("client")
    private var clientStructure: ClientStructureData? = null
    /**
     * Maps alias key to target name, and lookups read it in reverse. A request for "appcity" can
     * be served by a sector named "unverifiedcity" or "city", checked in that insertion order.
     */
    private val cityAliases: Map<String, String> = mapOf(
        "unverifiedcity" to "appcity",
        "city" to "appcity",
        "city_orders_history" to "appcitymyorders"
    )

    init {
        // Runs before the stored structures are read, so the reads below see whatever the
        // migration changed.
        preferencesVersionCheckHelperDelegate.runMigration()
        driverStructure = appStructurePreferences.getDriverStructure(context)
        clientStructure = appStructurePreferences.getClientStructure(context)
        // Vars go only to the driver structure, so this must follow the loads; if no driver
        // structure was stored, the vars are dropped.
        applyVars(preferencesDelegate.getJson())
    }

    @Throws(JSONException::class)
    private fun applyClientStructure(jsonObject: JSONObject) {
        if (clientStructure == null) {
            clientStructure = ClientStructureData()
        }
        clientStructure?.inflateStructure(context, jsonObject, gson)
        // Saved only after inflation succeeds, so a JSONException leaves the stored structure as
        // it was and the next construction reloads the last good one.
        appStructurePreferences.setClientStructure(jsonObject)
    }

    @Throws(JSONException::class)
    private fun applyDriverStructure(jsonObject: JSONObject) {
        if (driverStructure == null) {
            driverStructure = DriverStructureData()
        }
        driverStructure?.inflateStructure(context, jsonObject, gson)
        appStructurePreferences.setDriverStructure(jsonObject)
    }

    private fun applyVars(varsJsonObject: JSONObject?) {
        if (varsJsonObject != null) {
            // A null driver structure silently ignores vars; the client structure never receives
            // them.
            driverStructure?.inflateVars(varsJsonObject)
        }
    }

    private fun findSector(mode: String, screenName: String): AppSectorData? {
        getSectors(mode).forEach { sector ->
            if (screenName == sector.name) {
                return sector
            }
        }
        return null
    }

    /**
     * Example: with sectors ["city"], a lookup for "appcity" gives keys ["unverifiedcity",
     * "city"], and the first one present, "city", is returned. Returns null when no key maps to
     * screenName or none exists as a sector.
     */
    private fun findAvailableAlias(mode: String, screenName: String): String? {
        val availableNames = getSectors(mode).map { it.name }
        return cityAliases
            .filterValues { it == screenName }
            .keys
            .firstOrNull { it in availableNames }
    }

    /**
     * Clears persisted data and in-memory sectors but keeps the structure objects.
     */
    fun reset() {
        appStructurePreferences.clearAll()
        driverStructure?.clearSectors()
        clientStructure?.clearSectors()
    }

    /**
     * An unknown mode or a missing structure returns "any". "any" as module also returns "any",
     * even when sectors are null. Otherwise it returns the matching sector name, or null when
     * there is no match or sectors are null.
     */
    fun resolveSectorName(mode: String?, module: String?): String? {
        val sectors = when (mode) {
            "client" -> (clientStructure ?: return "any").sectors
            "driver" -> (driverStructure ?: return "any").sectors
            else -> return "any"
        }
        if (sectors != null && module != "any") {
            sectors.forEach { sector ->
                if (module == sector.name) {
                    return sector.name
                }
            }
        } else if (module == "any") {
            return "any"
        }
        return null
    }

    fun getDriverProfileUrl(): String? = driverStructure?.getProfileUrl()

    fun getSector(mode: String, name: String): AppSectorData? {
        // An exact name match wins over any alias.
        var sector = findSector(mode, name)
        if (sector == null) {
            val alias = findAvailableAlias(mode, name)
            if (!alias.isNullOrEmpty()) {
                sector = findSector(mode, alias)
            }
        }
        return sector
    }

    fun getSectorTitle(mode: String, name: String): String? {
        return getSector(mode, name)?.title
    }

    fun getSectors(mode: String): List<AppSectorData> {
        // Any mode other than "driver", including unknown ones, reads client sectors.
        // resolveSectorName instead answers "any" for unknown modes.
        return if ("driver" == mode) {
            driverStructure?.sectors ?: emptyList()
        } else {
            clientStructure?.sectors ?: emptyList()
        }
    }

    fun applyJson(jsonObject: JSONObject) {
        try {
            if (jsonObject.has("structure")) {
                // Both "driver" and "client" are required. A missing "client" throws after the
                // driver structure was already replaced and saved, and it also skips "vars", since
                // the catch covers the whole block.
                applyDriverStructure(jsonObject.getJSONObject("structure").getJSONObject("driver"))
                applyClientStructure(jsonObject.getJSONObject("structure").getJSONObject("client"))
            }
            if (jsonObject.has("vars")) {
                applyVars(jsonObject.getJSONObject("vars"))
            }
        } catch (e: JSONException) {
            Timber.e(e)
        }
    }

    companion object
}
