/*
 * Keeps the server's "not_allow" payload as a raw string in private shared preferences and the
 * "call_profile_edit" flag in memory only. applyServerFlags overwrites both together. isNotAllowed
 * combines them. The flag resets to false in each new instance until applyServerFlags runs, while
 * the payload survives restarts.
 */
package com.obsazo.taxi.rides.core.data

import android.content.Context
import com.obsazo.taxi.rides.core.data.data.NotAllowData
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class NotAllowStorage(
    context: Context,
    private val gson: Gson
) {
    private val preferences by lazy { context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE) }
    private var callProfileEdit: Boolean = false

    private val notAllowItem: String?
        get() = preferences.getString(NOT_ALLOW_KEY, "")

    private fun saveNotAllowItem(notAllowItem: String) {
        // An absent or empty payload removes the key, so the getter's "" default applies.
        if (notAllowItem.isEmpty()) {
            preferences.edit().remove(NOT_ALLOW_KEY).apply()
        } else {
            preferences.edit().putString(NOT_ALLOW_KEY, notAllowItem).apply()
        }
    }

    private fun updateNotAllowItem(notAllowItem: String) {
        saveNotAllowItem(notAllowItem)
    }

    val notAllowData: NotAllowData?
        get() = try {
            // Parsed again on every read. The "" default gives null because Gson returns null for
            // empty input, and malformed JSON is logged and also yields null.
            gson.fromJson(notAllowItem, NotAllowData::class.java)
        } catch (e: JsonSyntaxException) {
            Timber.e(e)
            null
        }

    @Throws(JSONException::class)
    fun applyServerFlags(jsonObject: JSONObject) {
        val serializedNotAllows = if (jsonObject.has("not_allow")) {
            jsonObject.getString("not_allow")
        } else {
            ""
        }
        updateNotAllowItem(serializedNotAllows)
        callProfileEdit = if (jsonObject.has("call_profile_edit")) {
            jsonObject.getBoolean("call_profile_edit")
        } else {
            false
        }
    }

    val isNotAllowed: Boolean
        get() {
            // True whenever callProfileEdit is set. Otherwise it is true only when a stored
            // payload parses to a non-null object.
            var notAllowed = true
            if (!callProfileEdit) {
                notAllowed = notAllowData != null
            }
            return notAllowed
        }

    companion object {
        private const val PREFERENCES_NAME = "NOT_ALLOW_PREFERENCES_NAME"
        private const val NOT_ALLOW_KEY = "NOT_ALLOW_ITEM_KEY"
    }
}
