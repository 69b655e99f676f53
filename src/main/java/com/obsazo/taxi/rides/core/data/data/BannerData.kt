/*
 * Describes a banner that Gson can fill through its annotations or that is built by hand from
 * org.json objects. The JSONObject constructor copies only the keys present, passing each value
 * through DateUtils helpers. The companion maps a whole JSONArray to a list of banners.
 */
package com.obsazo.taxi.rides.core.data.data

import app.util.DateUtils
import com.google.gson.annotations.SerializedName as JsonFieldName
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import logging.Logger

class BannerData {
    @JsonFieldName("name")
    var name: String? = null

    @JsonFieldName("url")
    var url: String? = null

    @JsonFieldName("heightAndroid")
    var height = 0

    @JsonFieldName("backgroundColor")
    var backgroundColor: String? = null
        /**
         * Only code in this class, or Gson through reflection, can set the colour.
         */
        private set

    constructor() {
    }

    constructor(jsonObject: JSONObject?) {
        if (jsonObject != null) {
            try {
                if (jsonObject.has("name")) {
                    name = DateUtils.nullIfNullString(jsonObject.getString("name"))
                }
                if (jsonObject.has("url")) {
                    url = DateUtils.nullIfNullString(jsonObject.getString("url"))
                }
                if (jsonObject.has("heightAndroid")) {
                    // Stays 0 when the key is missing.
                    height = DateUtils.parseRoundedInt(jsonObject.getString("heightAndroid"))
                }
                if (jsonObject.has("backgroundColor")) {
                    backgroundColor = DateUtils.nullIfNullString(jsonObject.getString("backgroundColor"))
                }
            } catch (e: JSONException) {
                // A failing key stops the reads after it, but fields already set are kept.
                Logger.d(e)
            }
        }
    }


    companion object {
        fun getBannerDataArrayList(jsonArray: JSONArray?) : ArrayList<BannerData>?
        {
            // A null array gives null, and an empty one gives an empty list.
            if (jsonArray != null) {
                val bannerList =
                    ArrayList<BannerData>()
                val len = jsonArray.length()
                for (i in 0 until len) {
                    // Each element has its own try, so a bad one is skipped: three entries with a
                    // bad second give two banners.
                    try {
                        bannerList.add(
                            BannerData(jsonArray.getJSONObject(i))
                        )
                    } catch (e: JSONException) {
                        Logger.d(e)
                    }
                }
                return bannerList
            }
            return null
        }
    }
}
