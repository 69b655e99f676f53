/*
 * Holds one review with its client and driver, filled either by Gson through the JsonKey
 * annotations or by the JSONObject constructor. The constructor reads each key only when present
 * and hands rating and dates to JsonValueParser. The convenience properties below all read through
 * to the nested client or driver object. Their setters create that object on first write. Getters
 * return null while it is absent.
 */
package com.obsazo.taxi.rides.data

import com.google.gson.annotations.SerializedName as JsonKey
import android.content.res.Resources
import com.obsazo.taxi.rides.core.data.data.DriverData
import logging.Logger
import java.util.Date
import org.json.JSONException
import org.json.JSONObject
import parsing.JsonValueParser

class ReviewData {

    @JsonKey("id")
    var id: Long? = null

    @JsonKey("text")
    var text: String? = null

    @JsonKey("rating")
    var rating: Float? = null

    @JsonKey("created")
    var createdTime: Date? = null

    @JsonKey("modified")
    var modifiedTime: Date? = null

    @JsonKey("client")
    var clientData: ClientData? = null

    @JsonKey("driver")
    var driverData: DriverData? = null

    constructor() {}
    /**
     * A null object leaves every field null. Parsing runs in key order, so a JSONException from
     * one key is logged and stops the rest: fields read before it keep their values and later ones
     * stay null.
     */
    constructor(jsonObject: JSONObject?) {
        if (jsonObject != null) {
            try {
                if (jsonObject.has("id")) {
                    id = jsonObject.getLong("id")
                }
                if (jsonObject.has("text")) {
                    text = jsonObject.getString("text")
                }
                if (jsonObject.has("rating")) {
                    // The rating comes in as a string and JsonValueParser turns it into the Float.
                    rating = JsonValueParser.parseRating(jsonObject.getString("rating"))
                }
                if (jsonObject.has("created")) {
                    // The date string is parsed first, then the parsed Date is passed through
                    // adjustDate; "modified" below takes the same two steps.
                    createdTime =
                        JsonValueParser.adjustDate(JsonValueParser.parseDate(jsonObject.getString("created")))
                }
                if (jsonObject.has("modified")) {
                    modifiedTime =
                        JsonValueParser.adjustDate(JsonValueParser.parseDate(jsonObject.getString("modified")))
                }
                if (jsonObject.has("client")) {
                    val clientJson = jsonObject.getJSONObject("client")
                    clientData = ClientData(clientJson)
                }
                if (jsonObject.has("driver")) {
                    val driverJson = jsonObject.getJSONObject("driver")
                    driverData = DriverData(driverJson)
                }
            } catch (ex: JSONException) {
                Logger.instance.d(ex)
            }
        }
    }

    /**
     * Picks one of three avatar sizes by system screen density: 1.0 gives avatarSmall, 1.5 gives
     * avatarMedium, and 2.0 or more gives avatarBig. The setter uses the same thresholds, so it
     * writes only the slot the getter will later read on this device.
     */
    var avatar: String?
        get() {
            val density = Resources.getSystem().displayMetrics.density
            return if (density < 1.3f) clientData?.avatarSmall else if (density < 1.6f) clientData?.avatarMedium else clientData?.avatarBig
        }
        set(photo) {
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
    /**
     * Unlike avatar, these properties map one to one onto a single ClientData or DriverData field.
     */
    var author: String?
        get() = clientData?.userName
        set(author) {
            if (clientData == null) clientData = ClientData()
            clientData?.userName = author
        }
    var birthday: String?
        get() = clientData?.birthday
        set(birthday) {
            if (clientData == null) clientData = ClientData()
            clientData?.birthday = birthday
        }
    var clientId: Long?
        get() = clientData?.userId
        set(clientId) {
            if (clientData == null) clientData = ClientData()
            clientData?.userId = clientId
        }
    var driverId: Long?
        get() = driverData?.userId
        set(driverId) {
            if (driverData == null) driverData = DriverData()
            driverData?.userId = driverId
        }
    var gender: String?
        get() = clientData?.gender
        set(gender) {
            if (clientData == null) clientData = ClientData()
            clientData?.gender = gender
        }
    var phone: String?
        get() = clientData?.phone
        set(phone) {
            if (clientData == null) clientData = ClientData()
            clientData?.phone = phone
        }
}
