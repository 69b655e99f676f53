/*
 * Holds one tender, which links an order, client, offer and driver with a status, timestamps and
 * completion flags. A tender can be built from any subset of these parts, parsed from a
 * JSONObject, or created empty and filled through the id setters. Those setters create a missing
 * OrdersData or DriverData when needed. writeDataToMap then turns the tender into request params
 * for the completeorder action.
 */
package com.obsazo.taxi.rides.data

import com.google.gson.annotations.SerializedName as JsonKey
import com.obsazo.taxi.rides.core.data.data.DriverData
import com.obsazo.taxi.rides.core.data.data.OfferData
import logging.Logger
import parsing.JsonValueParser
import java.io.Serializable
import java.util.Date
import java.util.LinkedHashMap
import org.json.JSONException
import org.json.JSONObject

class TenderData : Serializable {

    @JsonKey("id")
    var id: Long = 0

    @JsonKey("order")
    var ordersData: OrdersData? = null

    @JsonKey("client")
    var clientData: ClientData? = null

    @JsonKey("offer")
    var offerData: OfferData? = null

    @JsonKey("driver")
    var driverData: DriverData? = null

    @JsonKey("tendertype")
    var tenderType: String? = null

    @JsonKey("status")
    var status: String? = null

    @JsonKey("actual")
    var actual: Date? = null

    @JsonKey("created")
    var created: Date? = null

    @JsonKey("modified")
    var modified: Date? = null

    @JsonKey("completion")
    var completion: Int = 0

    @JsonKey("changed")
    var changed: Boolean = false

    @JsonKey("confirmed")
    var confirmed: Boolean = false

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
     * The driver is taken from the offer, so getDriverId returns the id of the offer's driver.
     */
    constructor(ordersData: OrdersData?, offerData: OfferData) {
        this.ordersData = ordersData
        this.offerData = offerData
        this.driverData = offerData.driverData
    }

    /**
     * A null object yields a tender with default values. All keys are parsed inside one try block.
     * A JSONException, for example when "order" holds a string instead of an object, is logged and
     * ends parsing. Fields parsed before the failure are kept and later ones, such as status or
     * the dates, stay unset. The completion, changed and confirmed fields are never read here.
     */
    constructor(jsonObject: JSONObject?) {
        if (jsonObject != null) {
            try {
                if (jsonObject.has("id")) {
                    id = JsonValueParser.parseLong(jsonObject.getString("id"))
                }
                if (jsonObject.has("order")) {
                    val json = jsonObject.getJSONObject("order")
                    ordersData = OrdersData(json)
                }
                if (jsonObject.has("client")) {
                    val json = jsonObject.getJSONObject("client")
                    clientData = ClientData(json)
                }
                if (jsonObject.has("offer")) {
                    val json = jsonObject.getJSONObject("offer")
                    offerData = OfferData(json)
                }
                if (jsonObject.has("driver")) {
                    val json = jsonObject.getJSONObject("driver")
                    driverData = DriverData(json)
                }
                if (jsonObject.has("tendertype")) {
                    tenderType = JsonValueParser.parseString(jsonObject.getString("tendertype"))
                }
                if (jsonObject.has("status")) {
                    status = JsonValueParser.parseString(jsonObject.getString("status"))
                }
                if (jsonObject.has("actual")) {
                    actual = JsonValueParser.parseDate(jsonObject.getString("actual"))
                }
                if (jsonObject.has("created")) {
                    created = JsonValueParser.parseDate(jsonObject.getString("created"))
                }
                if (jsonObject.has("modified")) {
                    modified = JsonValueParser.parseDate(jsonObject.getString("modified"))
                }
            } catch (e: JSONException) {
                Logger.d(e)
            }
        }
    }

    constructor()

    fun getClientId(): Long? {
        return clientData?.userId
    }

    fun getDriverId(): Long? {
        return driverData?.userId
    }

    fun getOrderId(): Long? {
        return ordersData?.id
    }

    /**
     * The client id is written to the order through setUid, not to clientData. getClientId reads
     * clientData, so it only returns this id if clientData is set separately.
     */
    fun setClientId(clientId: Long?) {
        if (ordersData == null) {
            ordersData = OrdersData()
        }
        ordersData?.setUid(clientId)
    }

    /**
     * A missing driver is created empty so the id has a holder. An existing driver keeps its other
     * fields and only its userId changes.
     */
    fun setDriverId(driverId: Long?) {
        if (driverData == null) {
            driverData = DriverData()
        }
        driverData?.userId = driverId
    }

    /**
     * Works the same way as setDriverId: a missing order is created, and only its id is replaced.
     */
    fun setOrderId(id: Long?) {
        if (ordersData == null) {
            ordersData = OrdersData()
        }
        ordersData?.id = id
    }

    /**
     * Fills params for the returned action name. order_id and driver_id are added only when the
     * order and the driver have an id.
     */
    fun writeDataToMap(params: LinkedHashMap<String, String>): String {
        val action = "completeorder"

        // completion is always written, as 0 when it was never set. Entries already in params
        // under the same keys are overwritten. Example: with order id 15 and no driver, params
        // gets completion=0 and order_id=15, but no driver_id.
        params["completion"] = completion.toString()

        ordersData?.let {
            it.id?.let { orderId -> params["order_id"] = orderId.toString() }
        }

        driverData?.let {
            it.userId?.let { userId -> params["driver_id"] = userId.toString() }
        }

        return action
    }

    companion object {
        /**
         * A fixed serialVersionUID keeps serialized tenders readable for as long as the class
         * stays compatible.
         */
        private const val serialVersionUID = -3775227709043769983L
    }

}
