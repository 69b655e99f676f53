/*
 * Holds the fields of one notification. It is built either empty through the default data-class
 * constructor or from a JSONObject by the secondary constructor, which copies each key that is
 * present into its property. String values go through DateUtils.nullIfNullString and is_tracked
 * goes through DateUtils.parseBoolean. Absent keys keep the nulls and false set by the primary
 * constructor.
 */
package com.obsazo.taxi.rides.core.data.data

import app.util.DateUtils
import org.json.JSONException
import org.json.JSONObject
import logging.Logger

data class NotificationData(
    var title: String? = null,
    var text: String? = null,
    var fullText: String? = null,
    var dataType: String? = null,
    var url: String? = null,
    var mode: String? = null,
    var module: String? = null,
    var isTracked: Boolean = false,
    var event: String? = null,
    var pushReceiveCallbackUrl: String? = null
) {

    /**
     * A null jsonObject gives the same result as NotificationData(). Keys are checked with has()
     * one at a time, so any subset of them may be present.
     */
    constructor(jsonObject: JSONObject?) : this() {
        if (null != jsonObject) {
            try {
                if (jsonObject.has(JSON_TITLE)) {
                    title = DateUtils.nullIfNullString(jsonObject.getString(JSON_TITLE))
                }

                if (jsonObject.has(JSON_TEXT)) {
                    text = DateUtils.nullIfNullString(jsonObject.getString(JSON_TEXT))
                }

                if (jsonObject.has(JSON_FULLTEXT)) {
                    fullText = DateUtils.nullIfNullString(jsonObject.getString(JSON_FULLTEXT))
                }

                if (jsonObject.has(JSON_TYPE)) {
                    dataType = DateUtils.nullIfNullString(jsonObject.getString(JSON_TYPE))
                }

                if (jsonObject.has(JSON_URL)) {
                    url = DateUtils.nullIfNullString(jsonObject.getString(JSON_URL))
                }

                if (jsonObject.has(JSON_MODE)) {
                    mode = DateUtils.nullIfNullString(jsonObject.getString(JSON_MODE))
                }

                if (jsonObject.has(JSON_MODULE)) {
                    module = DateUtils.nullIfNullString(jsonObject.getString(JSON_MODULE))
                }

                // The flag is read with getString and handed to parseBoolean as text, whatever its
                // JSON type.
                if (jsonObject.has(JSON_IS_TRACKED)) {
                    isTracked = DateUtils.parseBoolean(jsonObject.getString(JSON_IS_TRACKED))
                }

                if (jsonObject.has(JSON_EVENT)) {
                    event = DateUtils.nullIfNullString(jsonObject.getString(JSON_EVENT))
                }

                if (jsonObject.has(JSON_PUSH_RECEIVE_CALLBACK_URL)) {
                    pushReceiveCallbackUrl = DateUtils.nullIfNullString(jsonObject.getString(JSON_PUSH_RECEIVE_CALLBACK_URL))
                }

            } catch (e: JSONException) {
                // One try covers every key, so a JSONException stops parsing at the failing key.
                // Fields read before it keep their values, later ones keep their defaults, and the
                // object is still built.
                Logger.d(e)
            }

        }
    }

    /**
     * The property names differ from these keys for type (dataType) and fulltext (fullText).
     */
    private companion object {
        const val JSON_TITLE = "title"
        const val JSON_TEXT = "text"
        const val JSON_FULLTEXT = "fulltext"
        const val JSON_TYPE = "type"
        const val JSON_URL = "url"
        const val JSON_MODE = "mode"
        const val JSON_MODULE = "module"
        const val JSON_IS_TRACKED = "is_tracked"
        const val JSON_EVENT = "event"
        const val JSON_PUSH_RECEIVE_CALLBACK_URL = "push_receive_callback_url"

    }
}
