/*
 * Models a tender that ties an order to a driver, client and offer. It is filled either by Gson,
 * through the annotated key names, or by the JSONObject constructor, which reads each key by hand.
 * The id getters read through the nested objects and return null when that object is absent. The
 * id setters first create an empty nested object, so the value is always stored. Both parsing
 * paths take their key names from Fields.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName
import app.util.DateUtils
import logging.Logger as Logger2
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable
import java.util.Date

class TenderData : Serializable {
    @JsonFieldName(Fields.Id)
    var id: Long = 0

    @JsonFieldName(Fields.OrdersData)
    var ordersData: OrdersData? = null

    @JsonFieldName(Fields.DriverData)
    var driverData: DriverData? = null

    @JsonFieldName(Fields.ClientData)
    var clientData: ClientData? = null

    @JsonFieldName(Fields.OfferData)
    var offerData: OfferData? = null

    @JsonFieldName(Fields.TenderType)
    var tenderType: String? = null

    @JsonFieldName(Fields.Confirmed)
    var confirmed: Boolean = false

    @JsonFieldName(Fields.Status)
    var status: String? = null

    @JsonFieldName(Fields.Changed)
    var changed: Boolean = false

    @JsonFieldName(Fields.Completion)
    var completion: Int = 0

    @JsonFieldName(Fields.Actual)
    var actual: Date? = null

    @JsonFieldName(Fields.Created)
    var created: Date? = null

    @JsonFieldName(Fields.Modified)
    var modified: Date? = null

    constructor()

    constructor(ordersData: OrdersData?) {
        this.ordersData = ordersData
    }

    constructor(driverData: DriverData?) {
        this.driverData = driverData
    }

    constructor(ordersData: OrdersData?, driverData: DriverData?) {
        this.ordersData = ordersData
        this.driverData = driverData
    }

    /**
     * The driver is taken from the offer, so getDriverId answers from the offer's driver with no
     * separate call.
     */
    constructor(ordersData: OrdersData?, offerData: OfferData) {
        this.ordersData = ordersData
        this.offerData = offerData
        this.driverData = offerData.driverData
    }

    /**
     * A null object leaves every field at its default. Each key is read only when present;
     * confirmed, changed and completion are not read here and keep their defaults.
     */
    constructor(jsonObject: JSONObject?) {
        if (jsonObject != null) {
            // One try covers all keys, so a JSONException on any key stops the rest and is only
            // logged. Fields read before it keep their values, and later ones stay at their
            // defaults.
            try {
                if (jsonObject.has(Fields.Id)) {
                    // getString turns a numeric JSON value into its text, so the id parses whether
                    // the value arrives as 42 or as "42".
                    id = DateUtils.parseLong(jsonObject.getString(Fields.Id))
                }
                if (jsonObject.has(Fields.OrdersData)) {
                    ordersData = OrdersData(jsonObject.getJSONObject(Fields.OrdersData))
                }
                if (jsonObject.has(Fields.ClientData)) {
                    clientData = ClientData(jsonObject.getJSONObject(Fields.ClientData))
                }
                if (jsonObject.has(Fields.OfferData)) {
                    offerData = OfferData(jsonObject.getJSONObject(Fields.OfferData))
                }
                if (jsonObject.has(Fields.DriverData)) {
                    driverData = DriverData(jsonObject.getJSONObject(Fields.DriverData))
                }
                if (jsonObject.has(Fields.TenderType)) {
                    tenderType = DateUtils.nullIfNullString(jsonObject.getString(Fields.TenderType))
                }
                if (jsonObject.has(Fields.Status)) {
                    status = DateUtils.nullIfNullString(jsonObject.getString(Fields.Status))
                }
                if (jsonObject.has(Fields.Actual)) {
                    actual = DateUtils.parseDate(jsonObject.getString(Fields.Actual))
                }
                if (jsonObject.has(Fields.Created)) {
                    created = DateUtils.parseDate(jsonObject.getString(Fields.Created))
                }
                if (jsonObject.has(Fields.Modified)) {
                    modified = DateUtils.parseDate(jsonObject.getString(Fields.Modified))
                }
            } catch (e: JSONException) {
                Logger2.d(e)
            }
        }
    }

    fun getClientId(): Long? {
        return clientData?.userId
    }


    fun setClientId(clientId: Long?) {
        // Creates an empty OrdersData when none exists, so the call below has an object to write
        // into.
        if (ordersData == null) {
            ordersData = OrdersData()
        }
        ordersData?.setUid(clientId)
    }

    fun getDriverId(): Long? {
        return driverData?.userId
    }

    fun setDriverId(driverId: Long?) {
        // Creates an empty DriverData when none exists; otherwise driverData?.userId would do
        // nothing and the id would be lost.
        if (driverData == null) {
            driverData = DriverData()
        }
        driverData?.userId = driverId
    }

    val orderId: Long? get() {
        return ordersData?.id
    }

    fun setOrderId(id: Long?) {
        // Same lazy creation as the other setters, so setting an order id on an empty tender still
        // stores it.
        if (ordersData == null) {
            ordersData = OrdersData()
        }

        ordersData?.id = id
    }


    /**
     * These keys are shared by the Gson annotations and the manual parser, so renaming one changes
     * both paths at once.
     */
    private object Fields {
        const val Id: String = "id"
        const val OrdersData: String = "order"
        const val DriverData: String = "driver"
        const val ClientData: String = "client"
        const val OfferData: String = "offer"
        const val TenderType: String = "tendertype"
        const val Confirmed: String = "confirmed"
        const val Status: String = "status"
        const val Changed: String = "changed"
        const val Completion: String = "completion"
        const val Actual: String = "actual"
        const val Created: String = "created"
        const val Modified: String = "modified"
    }

    companion object {
        /**
         * Kept fixed so Java serialization stays compatible; changing it makes previously
         * serialized instances fail to load with InvalidClassException.
         */
        private const val serialVersionUID = -3775227709043769983L
    }
}
