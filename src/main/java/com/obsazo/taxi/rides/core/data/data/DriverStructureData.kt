/*
 * Holds a driver's sector list and raw profile JSON taken from a server JSONObject.
 * inflateStructure fills the sectors from "items" first and then the profile from "profile". On
 * the first load the sectors are parsed in bulk by AppStructureStore. On later loads each incoming
 * sector is merged into the known sector with the same name, and the list is rebuilt in the
 * incoming order, so sectors missing from the input are dropped. inflateVars passes one vars
 * object on to every current sector.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName
import android.content.Context
import app.prefs.AppStructureStore
import app.util.DateUtils.nullIfNullString
import com.obsazo.taxi.rides.core.data.data.appsectors.AppSectorData
import com.google.gson.Gson
import com.google.gson.JsonElement
import org.json.JSONException
import org.json.JSONObject
import logging.Logger as Logger2

class DriverStructureData {

    @JsonFieldName("items")
    var sectors: ArrayList<AppSectorData>? = null
        private set

    @JsonFieldName("profile")
    private var profile: JsonElement? = null

    /**
     * Linear scan that returns the first sector whose name equals the argument, so a null name
     * matches a sector with a null name; it returns null when sectors is null.
     */
    private fun getSector(name: String?): AppSectorData? {
        sectors?.forEach {
            if (name == it.name)
                return it
        }

        return null
    }

    /**
     * A missing "profile" key resets profile to null, but a parse failure keeps the previous
     * profile and only logs the error.
     */
    private fun inflateProfile(jsonObject: JSONObject, gson: Gson) {
        if (jsonObject.has("profile")) {
            try {
                profile = gson.fromJson(jsonObject.getString("profile"), JsonElement::class.java)
            } catch (ex: Exception) {
                Logger2.d(ex)
            }
        } else {
            profile = null
        }
    }

    fun clearSectors() {
        sectors = null
    }

    /**
     * Yields a value only when profile is a JSON object that has "url"; if asString throws on a
     * non-primitive value, the exception is logged and null is returned.
     */
    fun getProfileUrl(): String? {
        try {
            if (profile != null && profile!!.isJsonObject) {
                profile?.asJsonObject?.let {
                    if (it.has("url")) {
                        return it.get("url").asString
                    }
                }
            }

        } catch (ex: Exception) {
            Logger2.d(ex)
        }

        return null
    }

    @Throws(JSONException::class)
    fun inflateStructure(context: Context, jsonObject: JSONObject, gson: Gson) {
        inflateSectors(context, jsonObject, gson)
        inflateProfile(jsonObject, gson)
    }

    @Throws(JSONException::class)
    private fun inflateSectors(context: Context, jsonObject: JSONObject?, gson: Gson) {
        if (null == jsonObject || !jsonObject.has("items")) {
            return
        }

        val array = jsonObject.getJSONArray("items")
        if (sectors == null) {
            // First load: the whole array is parsed at once and the returned list becomes sectors.
            sectors = AppStructureStore.get(context, gson).parseDriverSectors(array)
        } else {
            val result = ArrayList<AppSectorData>()

            val n = array.length()
            for (i in 0 until n) {
                try {
                    val sectorObject = array.getJSONObject(i)
                    var sectorData = AppStructureStore.get(context, gson)
                        .parseDriverSector(sectorObject)

                    // Merge into the already known sector with the same name, if any
                    getSector(nullIfNullString(sectorObject.getString("name")))?.also {
                        it.inflateAppSector(sectorData)
                        sectorData = it
                    }

                    sectorData?.also { result.add(it) }
                } catch (ex: Exception) {
                    Logger2.d(ex)
                }
            }
            // The existing list instance is refilled rather than replaced, so holders of that list
            // see the new contents.
            sectors?.clear()
            sectors?.addAll(result)
        }
    }

    //FIXME правильней назвать функцию put/add
    fun inflateVars(varsJsonObject: JSONObject?) {
        sectors?.forEach {
            it.inflateVars(varsJsonObject)
        }
    }
}
