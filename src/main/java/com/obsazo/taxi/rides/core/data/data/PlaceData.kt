/*
 * Holds a place name and a numeric id. They are filled through Gson field names, through the
 * two-argument constructor or from a JSONObject.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName
import app.util.DateUtils
import org.json.JSONException
import org.json.JSONObject
import logging.Logger as Logger2
import java.io.Serializable

open class PlaceData : Serializable {
    companion object {
        private const val serialVersionUID = -5194133623752863910L
    }

    @JsonFieldName("name")
    var name: String? = null

    @JsonFieldName("id")
    var id: Int? = null

    constructor() {}

    constructor(name: String?, id: Int?) {
        this.name = name
        this.id = id
    }

    /**
     * A null object leaves both fields null. The id is read as a string and parsed by
     * DateUtils.parseRoundedInt. On a JSONException the error is logged and fields already set are
     * kept.
     */
    constructor(jsonObject: JSONObject?) {
        jsonObject?.let { obj ->
            try {
                if (obj.has("name")) name = obj.getString("name")
                if (obj.has("id")) id = DateUtils.parseRoundedInt(obj.getString("id"))
            } catch (e: JSONException) {
                Logger2.d(e)
            }
        }
    }
}
