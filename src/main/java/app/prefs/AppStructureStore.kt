/*
 * Saves client and driver structure JSON as text in one private SharedPreferences file and
 * rebuilds structure objects from it on each read. When nothing is stored, the readers fall back
 * to an empty JSON object, and a JSONException is only logged before the object is returned. The
 * sector parsers use the injected Gson to turn a JSON array of sectors into typed objects,
 * choosing each class from the sector's type and name and dropping any entry that cannot be read.
 * The driver and client parsers differ only in which names they map.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

import com.obsazo.taxi.rides.core.data.data.ClientStructureData
import com.obsazo.taxi.rides.core.data.data.DriverStructureData
import com.obsazo.taxi.rides.core.data.data.appsectors.AppSectorData
import com.obsazo.taxi.rides.core.data.data.appsectors.CitySectorData
import com.obsazo.taxi.rides.core.data.data.appsectors.SupportSectorData
import com.obsazo.taxi.rides.core.data.data.appsectors.WebViewSectorData
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppCityMyOrdersSectorData
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppCitySectorData
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppInterCitySectorData
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppSettingsSectorData
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppInterCitySectorData
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppRatingSectorData
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppSettingsSectorData
import com.google.gson.Gson

import app.util.DateUtils

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import logging.Logger

/**
 * Gson is supplied by the caller and reused for both structure inflation and sector
 * deserialization.
 */
class AppStructureStore private constructor(
    context: Context, 
    private val gson: Gson
) {
    
    private val prefs: SharedPreferences = 
        context.getSharedPreferences("AppStructurePreferences", Context.MODE_PRIVATE)

    companion object {
        // Returns the instance field when it is non-null; otherwise it constructs a new store over
        // the same preferences file.
        fun get(context: Context, gson: Gson): AppStructureStore = instance ?: AppStructureStore(context, gson)
        
        private var instance: AppStructureStore? = null
    }

    /**
     * An unset key reads as "{}", so inflateStructure gets an empty object. On a JSONException the
     * structure is returned as far as it was filled; other exceptions are not caught here.
     */
    fun getClientStructure(context: Context): ClientStructureData {
        val structureData = ClientStructureData()
        val getStructureStr = prefs.getString("client_structure", "{}") ?: "{}"
        
        try {
            structureData.inflateStructure(context, JSONObject(getStructureStr), gson)
        } catch (e: JSONException) {
            Logger.d(e)
        }
        return structureData
    }

    /**
     * Overwrites the previous client structure. apply writes to disk asynchronously, but the next
     * getClientStructure already sees the new value.
     */
    fun setClientStructure(jsonObject: JSONObject) {
        val editor = prefs.edit()
        editor.putString("client_structure", jsonObject.toString())
        editor.apply()
    }

    /**
     * With a null context the stored text is still parsed, so bad JSON is logged, but inflation is
     * skipped and an empty DriverStructureData is returned.
     */
    fun getDriverStructure(context: Context?): DriverStructureData {
        val structureData = DriverStructureData()
        val getDriverStructureStr = prefs.getString("driver_structure", "{}") ?: "{}"
        
        try {
            val driverStructureObject = JSONObject(getDriverStructureStr)
            if (context != null) {
                structureData.inflateStructure(context, driverStructureObject, gson)
            }
        } catch (e: JSONException) {
            Logger.d(e)
        }
        return structureData
    }

    fun setDriverStructure(jsonObject: JSONObject) {
        val editor = prefs.edit()
        editor.putString("driver_structure", jsonObject.toString())
        editor.apply()
    }

    /**
     * Clears every key in this file, including both structures, not just one.
     */
    fun clearAll() {
        val editor = prefs.edit()
        editor.clear()
        editor.apply()
    }

    /**
     * Each element is parsed in its own try, so one bad entry is logged and skipped while the rest
     * keep their order. Example: an array holding a support system sector, a sector with type
     * "banner" and a webview sector gives two entries, because the middle one parses to null.
     */
    fun parseDriverSectors(sectorsJsonArray: JSONArray): ArrayList<AppSectorData> {
        val appSectors = ArrayList<AppSectorData>()
        for (i in 0 until sectorsJsonArray.length()) {
            try {
                val sectorObject = parseDriverSector(sectorsJsonArray.getJSONObject(i))
                sectorObject?.let { appSectors.add(it) }
            } catch (e: Exception) {
                Logger.d(e)
            }
        }
        return appSectors
    }

    /**
     * getString throws when type is missing, or name is missing on a system sector; that lands in
     * the catch and yields null. A system sector with a listed name becomes that subclass, and one
     * with an unlisted name, or a name that nullIfNullString turns to null, becomes plain
     * AppSectorData. Type webview maps to WebViewSectorData, and any other type returns null. Gson
     * reads the whole object text, including type and name.
     */
    fun parseDriverSector(sectorJsonObj: JSONObject): AppSectorData? {
        try {
            val sectorBodyStr = sectorJsonObj.toString()
            val sectorType = DateUtils.nullIfNullString(sectorJsonObj.getString("type"))
            
            if (sectorType == "system") {
                val sectorName = DateUtils.nullIfNullString(sectorJsonObj.getString("name"))
                if (sectorName != null) {
                    when (sectorName) {
                        "support" -> {
                            return gson.fromJson(sectorBodyStr, SupportSectorData::class.java)
                        }
                        "rating" -> {
                            return gson.fromJson(sectorBodyStr, DriverAppRatingSectorData::class.java)
                        }
                        "appcity" -> {
                            return gson.fromJson(sectorBodyStr, DriverAppCitySectorData::class.java)
                        }
                        "appintercity" -> {
                            return gson.fromJson(sectorBodyStr, DriverAppInterCitySectorData::class.java)
                        }
                        "appsettings" -> {
                            return gson.fromJson(sectorBodyStr, DriverAppSettingsSectorData::class.java)
                        }
                        "city" -> {
                            return gson.fromJson(sectorBodyStr, CitySectorData::class.java)
                        }
                    }
                }
                return gson.fromJson(sectorBodyStr, AppSectorData::class.java)
            } else if (sectorType == "webview") {
                return gson.fromJson(sectorBodyStr, WebViewSectorData::class.java)
            }
        } catch (e: Exception) {
            Logger.d(e)
        }
        return null
    }

    /**
     * Skips bad entries one by one, as parseDriverSectors does, but uses the client mapping.
     */
    fun parseClientSectors(sectorsJsonArray: JSONArray): ArrayList<AppSectorData> {
        val appSectors = ArrayList<AppSectorData>()
        for (i in 0 until sectorsJsonArray.length()) {
            try {
                val sectorObject = parseClientSector(sectorsJsonArray.getJSONObject(i))
                sectorObject?.let { appSectors.add(it) }
            } catch (e: Exception) {
                Logger.d(e)
            }
        }
        return appSectors
    }

    /**
     * Same dispatch as parseDriverSector, but the client mapping adds appcitymyorders and has no
     * rating entry, so a client rating sector parses as plain AppSectorData.
     */
    fun parseClientSector(sectorJsonObj: JSONObject): AppSectorData? {
        try {
            val sectorBodyStr = sectorJsonObj.toString()
            val sectorType = DateUtils.nullIfNullString(sectorJsonObj.getString("type"))
            
            if (sectorType == "system") {
                val sectorName = DateUtils.nullIfNullString(sectorJsonObj.getString("name"))
                if (sectorName != null) {
                    when (sectorName) {
                        "support" -> {
                            return gson.fromJson(sectorBodyStr, SupportSectorData::class.java)
                        }
                        "appcity" -> {
                            return gson.fromJson(sectorBodyStr, ClientAppCitySectorData::class.java)
                        }
                        "appcitymyorders" -> {
                            return gson.fromJson(sectorBodyStr, ClientAppCityMyOrdersSectorData::class.java)
                        }
                        "appintercity" -> {
                            return gson.fromJson(sectorBodyStr, ClientAppInterCitySectorData::class.java)
                        }
                        "appsettings" -> {
                            return gson.fromJson(sectorBodyStr, ClientAppSettingsSectorData::class.java)
                        }
                        "city" -> {
                            return gson.fromJson(sectorBodyStr, CitySectorData::class.java)
                        }
                    }
                }
                return gson.fromJson(sectorBodyStr, AppSectorData::class.java)
            } else if (sectorType == "webview") {
                return gson.fromJson(sectorBodyStr, WebViewSectorData::class.java)
            }
        } catch (e: Exception) {
            Logger.d(e)
        }
        return null
    }
}
