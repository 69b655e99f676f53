/*
 * Keeps reason records from JSON in the app content provider's reasons table and reads them back
 * per order type. setReasons wipes the table, then turns every tag array of every JSON object
 * under each order-type key into ContentValues rows and bulk-inserts them. getReasons queries one
 * order type's rows, falls back to rows stored under the key default when it finds none, and
 * filters them by a ReasonsAlias tag. Both paths go through app.contentResolver and share only the
 * table's contents.
 */
package com.obsazo.taxi.rides.services.synchronizer.reasons

import android.content.ContentValues
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.contentprovider.AppContentProvider
import com.obsazo.taxi.rides.core.data.data.ReasonData
import com.obsazo.taxi.rides.core.data.data.ReasonsAlias
import com.google.gson.Gson
import logging.Logger as Logger2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ReasonsManager(private val app: MainApplication, private val gson: Gson) {

    private companion object {
        @Deprecated("[getReasons] каждой причине + созданию записи")
        const val KEY_DEFAULT_ORDER_TYPE_ID = "default"
    }

    /**
     * Read again on every use, so rows written by a later setReasons are seen here. Rows stored
     * under the key default act as the fallback set.
     */
    private val defaultReasons: ArrayList<ReasonData>?
        get() = getReasonsByOrderTypeId(KEY_DEFAULT_ORDER_TYPE_ID)

    /**
     * Tries each ReasonsAlias tag in turn. Tags absent from jsonObj add nothing, so one object can
     * yield rows for several tags.
     */
    private fun addReasons(jsonObj: JSONObject, orderTypeId: String) =
        ReasonsAlias.values().forEach { addReasonsByTag(jsonObj, it.tag(), orderTypeId) }

    private fun addReasonsByTag(jsonObj: JSONObject, tag: String, orderTypeId: String) {
        try {
            if (jsonObj.has(tag)) {
                val jsonArray = jsonObj.getJSONArray(tag)
                val length = jsonArray.length()
                if (length > 0) {
                    val values = arrayOfNulls<ContentValues>(length)
                    for (i in 0 until length) {
                        try {
                            val jsonObjReason = jsonArray.getJSONObject(i)
                            val reason = gson.fromJson(
                                jsonObjReason.toString(),
                                ReasonData::class.java
                            )
                            // The tag comes from the JSON key the array sat under and overrides
                            // whatever gson read for it; getReasons later filters on this field.
                            reason.tag = tag
                            val contentValues = ContentValues()
                            contentValues.put("id", reason.id)
                            contentValues.put("tag", reason.tag)
                            contentValues.put("text", reason.text)
                            contentValues.put("type", reason.type)
                            contentValues.put(
                                "parent_id",
                                reason.parentId
                            )
                            contentValues.put("url", reason.url)
                            contentValues.put(
                                "special",
                                if (reason.isSpecial) 1 else 0
                            )
                            contentValues.put(
                                "confirm_text",
                                reason.confirmText
                            )
                            // Every row from one call gets the same orderTypeId, which is the map
                            // key passed in by setReasons.
                            contentValues.put(
                                "order_type_id",
                                orderTypeId
                            )
                            contentValues.put(
                                "order_repeat",
                                if (reason.orderRepeat) 1 else 0
                            )
                            values[i] = contentValues
                        } catch (e: JSONException) {
                            Logger2.logThrowable(e)
                        }
                    }
                    if (length != 0) {
                        // There is one bulkInsert per tag and JSON object, so an object with two
                        // non-empty tag arrays makes two inserts.
                        app.contentResolver.bulkInsert(AppContentProvider.reasonsUri, values)
                    }
                }
            }
        } catch (e: Exception) {
            // Any other exception for this tag is logged and swallowed, so addReasons carries on
            // with the next tag and setReasons never sees it.
            Logger2.logThrowable(e)
        }
    }

    /**
     * Returns null, never an empty list, when the cursor is null, has no rows, or the query
     * throws. Otherwise it returns one ReasonData per row, in cursor order.
     */
    private fun getReasonsByOrderTypeId(orderTypeId: String): ArrayList<ReasonData>? {
        try {
            val orderTypeIdSelectionArgs = arrayOf(orderTypeId)
            app.contentResolver.query(
                AppContentProvider.reasonsUri,
                null,
                "order_type_id = ?",
                orderTypeIdSelectionArgs,
                null
            )?.apply {
                if (count > 0) {
                    val reasons = ArrayList<ReasonData>()
                    while (moveToNext()) {
                        val reason = ReasonData(this)
                        reasons.add(reason)
                    }

                    close()
                    return reasons
                }
                close()
            }
        } catch (exception: Exception) {
            Logger2.logError(exception)
        }
        return null
    }

    /**
     * Writes every row of the table to the log, one line per row with its ten columns.
     */
    private fun logAllReasons() {
        val projection = arrayOf(
            "id",
            "tag",
            "text",
            "type",
            "parent_id",
            "url",
            "special",
            "confirm_text",
            "order_type_id",
            "order_repeat"
        )
        app.contentResolver.query(
            AppContentProvider.reasonsUri,
            projection,
            null,
            null,
            null
        )?.apply {
            if (count > 0) {
                while (moveToNext()) {
                    val reasonData = ReasonData(this)
                    with(reasonData) {
                        Logger2.logMessage("$id, $tag, $text, $type, $parentId, $url, $isSpecial, " +
                            "$confirmText, $orderTypeId, $orderRepeat")
                    }
                }
            }
            close()
        } ?: run {
            Logger2.logMessage("Таблица причин пуста")
        }
    }

    private fun resetReasonsTable() {
        logAllReasons()
        val deletedRowsCount =
            app.contentResolver.delete(AppContentProvider.reasonsUri, null, null)
        Logger2.logInfo("Count deleted rows in ReasonTable is $deletedRowsCount")
        logAllReasons()
    }

    // Причины для типа заказа (при их отсутствии — причины по умолчанию), отфильтрованные по тегу
    fun getReasons(reasonsAlias: ReasonsAlias, orderTypeId: String): ArrayList<ReasonData>? =
        (getReasonsByOrderTypeId(orderTypeId)?.takeIf { it.isNullOrEmpty().not() }
            ?: defaultReasons)?.filter { it.tag == reasonsAlias.tag() }?.let {
            // The result is null only when neither orderTypeId nor default has rows, and empty
            // when rows exist but none carries the alias tag. Example: the order type has 0 rows
            // and default has 3, one with the matching tag, so a list holding that 1 default row
            // comes back.
            ArrayList<ReasonData>(it)
        }

    fun setReasons(reasonsMap: Map<String, JSONArray>): Boolean {
        try {
            // The table is cleared before any insert, so each call replaces all stored reasons
            // rather than merging with them.
            resetReasonsTable()
            reasonsMap.forEach { entry ->
                val key = entry.key
                val reasonsJsonArray: JSONArray = entry.value
                val reasonsCount = reasonsJsonArray.length()
                for (i in 0 until reasonsCount) {
                    // If this throws, rows inserted so far stay, the earlier delete is not undone,
                    // and the catch returns false.
                    val orderTypeCityJsonObj = reasonsJsonArray.getJSONObject(i)
                    addReasons(orderTypeCityJsonObj, key)
                }
            }
            // Returns true even when some elements or tags were skipped inside addReasons, because
            // those errors are swallowed there.
            return true
        } catch (exception: Exception) {
            Logger2.logError(exception)
        }
        return false
    }
}
