/*
 * Holds one review and fills it in one of two ways: Gson maps JSON keys to fields through the
 * annotations, or the JSONObject constructor reads each key only when it is present. The author,
 * avatar, client id and phone accessors read and write the nested ClientData, and the driver id
 * accessors use DriverData. Setters create the nested object when it is missing, and getters
 * return null instead. The avatar reads and writes one size slot, chosen by screen density.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName
import android.content.res.Resources
import app.util.DateUtils
import org.json.JSONException
import org.json.JSONObject
import logging.Logger
import java.util.Date

class ReviewData {
    @JsonFieldName("id")
    var id: Long? = null
    @JsonFieldName("text")
    var text: String? = null
    @JsonFieldName("rating")
    var rating: Float? = null
    @JsonFieldName("created")
    var createdTime: Date? = null
    @JsonFieldName("modified")
    var modifiedTime: Date? = null
    @JsonFieldName("client")
    var clientData: ClientData? = null
    @JsonFieldName("driver")
    var driverData: DriverData? = null

    constructor()
    /**
     * If jsonObject is null, every field stays null. A JSONException stops parsing at the key that
     * failed: fields read before it keep their values, later ones stay null, and the error is only
     * logged.
     */
    constructor(jsonObject: JSONObject?) {
        try {
            if (jsonObject != null) {
                if (jsonObject.has("id")) {
                    id = jsonObject.getLong("id")
                }
                if (jsonObject.has("text")) {
                    text = jsonObject.getString("text")
                }
                if (jsonObject.has("rating")) {
                    // The rating is read as text and then converted, so a number and a quoted
                    // number both go through the same path.
                    rating = DateUtils.parseFloat(jsonObject.getString("rating"))
                }
                if (jsonObject.has("created")) {
                    createdTime =
                        DateUtils.parseOrDefault(DateUtils.nullIfNullString(jsonObject.getString("created")))
                }
                if (jsonObject.has("modified")) {
                    modifiedTime =
                        DateUtils.parseOrDefault(DateUtils.nullIfNullString(jsonObject.getString("modified")))
                }
                if (jsonObject.has("client")) {
                    // getJSONObject throws when "client" is not an object, for example JSON null,
                    // which also leaves driverData unread.
                    val clientObject = jsonObject.getJSONObject("client")
                    clientData = ClientData(clientObject)
                }
                if (jsonObject.has("driver")) {
                    val driverObject = jsonObject.getJSONObject("driver")
                    driverData = DriverData(driverObject)
                }
            }
        } catch (e: JSONException) {
            Logger.d(e)
        }
    }

    fun getAuthor(): String? {
        return clientData?.userName
    }

    fun setAuthor(author: String?) {
        if (clientData == null) clientData = ClientData()
        clientData?.userName = author
    }

    var avatar: String?
        get() {
            // The same thresholds are used in the setter, so a value set on a device reads back on
            // that device. For example, density 1.0 uses the small slot, 1.5 the medium slot and
            // 2.0 the big slot.
            val density = Resources.getSystem().displayMetrics.density
            return if (density < 1.3f) {
                clientData?.avatarSmall
            } else if (density < 1.6f) {
                clientData?.avatarMedium
            } else {
                clientData?.avatarBig
            }
        }
        set(photo) {
            // Only the slot for the current density is written; the other two keep their old
            // values.
            if (clientData == null) clientData = ClientData()
            val density = Resources.getSystem().displayMetrics.density
            if (density < 1.3f) {
                clientData?.avatarSmall = photo
            } else if (density < 1.6f) {
                clientData?.avatarMedium = photo
            } else {
                clientData?.avatarBig = photo
            }
        }

    fun getClientId(): Long? {
        return clientData?.userId
    }

    fun setClientId(clientId: Long?) {
        if (clientData == null) clientData = ClientData()
        clientData?.userId = clientId
    }

    fun getDriverId(): Long? {
        return driverData?.userId
    }

    fun setDriverId(driverId: Long?) {
        if (driverData == null) driverData = DriverData()
        driverData?.userId = driverId
    }

    fun getPhone(): String? {
        return clientData?.phone
    }

    fun setPhone(phone: String?) {
        if (clientData == null) clientData = ClientData()
        clientData?.phone = phone
    }
}
