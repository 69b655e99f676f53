/*
 * Holds options parsed from a JSONObject. Only online_bank is read, through
 * DateUtils.parseBoolean; it stays false when the key is missing, the object is null or a
 * JSONException occurs.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName
import app.util.DateUtils
import org.json.JSONException
import org.json.JSONObject
import logging.Logger

class OptionsData {
    @JsonFieldName("online_bank")
    var onlineBank: Boolean = false

    constructor() {}

    constructor(jsonObject: JSONObject?) {
        if (null != jsonObject) {
            try {
                if (jsonObject.has("online_bank")) {
                    onlineBank = DateUtils.parseBoolean(jsonObject.getString("online_bank"))
                }
            } catch (e: JSONException) {
                Logger.d(e)
            }

        }
    }
}
