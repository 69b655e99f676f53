/*
 * Keeps the client's app sectors and refreshes them from a JSON object's "items" array. The first
 * inflation hands the whole array to AppStructureStore. Later inflations merge by sector name and
 * refill the same list instance.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName
import android.content.Context
import app.prefs.AppStructureStore
import app.util.DateUtils
import com.obsazo.taxi.rides.core.data.data.appsectors.AppSectorData
import com.google.gson.Gson
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject
import logging.Logger as Logger2

class ClientStructureData {

    @JsonFieldName("items")
    var sectors: ArrayList<AppSectorData>? = null
        private set

    /**
     * Clearing makes the next inflateStructure call parse the full array again instead of merging.
     */
    fun clearSectors() {
        sectors = null
    }

    @Throws(JSONException::class)
    fun inflateStructure(context: Context?, jsonObject: JSONObject?, gson: Gson?) {
        // Input without "items" leaves the current sectors untouched.
        if (jsonObject == null || !jsonObject.has("items")) return
        val jsonArray = jsonObject.getJSONArray("items")

        // context and gson must be non-null here, because the !! operators throw otherwise.
        if (sectors == null) {
            sectors =
                AppStructureStore.get(context!!, gson!!).parseClientSectors(jsonArray)
        } else {
            // The result follows the order of the new array. For example, existing [A, B] merged
            // with items [B, C] gives [B, C]: B is the old instance updated in place, C is newly
            // parsed and A is dropped.
            val newItems = ArrayList<AppSectorData>()
            val length = jsonArray.length()
            for (i in 0 until length) {
                try {
                    val sector = jsonArray.getJSONObject(i)
                    val newValue = AppStructureStore.get(context!!, gson!!).parseClientSector(sector)
                    // The lookup key is the item's "name" after DateUtils.nullIfNullString, and it
                    // is compared against each existing sector's name.
                    val key = DateUtils.nullIfNullString(sector.getString("name"))
                    val oldValue = sectors?.firstOrNull { it.name == key }

                    // The old object is reused so that anything already holding it sees the
                    // update. A new sector that parses to null is skipped.
                    if (oldValue != null) {
                        oldValue.inflateAppSector(newValue)
                        newItems.add(oldValue)
                    } else if (newValue != null) newItems.add(newValue)
                } catch (e: Exception) {
                    // A failing item is logged and left out of the result, and the remaining items
                    // are still processed.
                    Logger2.d(e)
                }
            }
            // The existing list is refilled in place rather than replaced.
            sectors?.clear()
            sectors?.addAll(newItems)
        }
    }
}
