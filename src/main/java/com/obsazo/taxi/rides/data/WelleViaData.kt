/*
 * Models one tender: an order with its driver, stage and timing, plus safety, messenger, tips,
 * dialog and commission extras. Fields carry Gson keys, and a separate constructor fills them by
 * hand from an org.json object through setAnotherData and two private helpers that log their own
 * failures. copyFromTender merges a newer instance into this one and keeps some old values when
 * the new ones are missing. Derived properties read ordersData, stage and arrival time to classify
 * the tender, and EMPTY_TENDER is a shared instance marked with STAGE_EMPTY.
 */
package com.obsazo.taxi.rides.data

import com.google.gson.annotations.SerializedName as JsonKey

import android.text.TextUtils

import com.obsazo.taxi.rides.core.data.data.DriverData
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.data.editOrder.OrderModificationData
import com.obsazo.taxi.rides.data.tips.TipsData
import com.google.gson.Gson

import logging.Logger

import java.util.Date

import org.json.JSONException
import org.json.JSONObject

import extensions.orZero

import parsing.JsonValueParser

open class WelleViaData {

    /**
     * The JSON constructor reads this key as a long and stores its decimal text.
     */
    @JsonKey("tender_id")
    var id: String? = null

    @JsonKey("uuid")
    var uUID: String? = null

    @JsonKey("arrival_time")
    var arrivalTime: Date? = null

    @JsonKey("dialogbox")
    var dialogBoxData: DialogBoxData? = null
        private set

    /**
     * Counted in minutes and added to arrivalTime to get the latest acceptable arrival; 0 means no
     * grace period.
     */
    @JsonKey("late_arrival_period")
    var lateArrivalPeriod = 0

    var orderModification: OrderModificationData? = null

    @JsonKey("safety")
    var safetyData: SafetyData? = null
        private set

    @JsonKey("free_waiting")
    var freeWaiting: Int? = null

    @JsonKey("messenger")
    var messengerData: MessengerData? = null

    @JsonKey("order")
    var ordersData: OrdersData? = null

    @JsonKey("stage")
    var stage: String? = null

    @JsonKey("tips")
    var tipsData: TipsData? = null

    /**
     * Only the JSON constructor sets this, through setDriverBusyStatus; it stays false when the
     * key is missing.
     */
    @JsonKey("driver_busy")
    var driverBusyStatus: Boolean = false
        private set

    var toPointARoute: ToPointARouteData? = null

    @JsonKey("commission_alert_text")
    var commissionText: String? = null
        private set

    @JsonKey("reason_code")
    var reasonCode: Int = 0
        private set

    /**
     * Null means the server sent no value or an explicit null; the public isCounterBid() turns
     * that into false.
     */
    @JsonKey("counter_bid")
    private var isCounterBid: Boolean? = null

    fun getArrivalTimeInMilliseconds(): Long? {
        return if (arrivalTime != null && arrivalTime != null) arrivalTime!!.time else null
    }

    /**
     * With arrivalTime at 1,000,000 ms and lateArrivalPeriod 5, the result is 1,000,000 + 5 ×
     * 60,000 = 1,300,000 ms.
     */
    fun getLateArrivalTimeInMilliseconds(): Long? {
        return if (arrivalTime != null && arrivalTime != null) arrivalTime!!.time + lateArrivalPeriod * 60 * 1000 else null
    }

    @JsonKey("driver_destination")
    var driverDestinations: MutableList<Location>? = null
        private set

    constructor() {}
    constructor(ordersData: OrdersData?, driverData: DriverData?) {
        this.ordersData = ordersData
        this.driverData = driverData
    }

    constructor(tenderData: TenderData) {
        ordersData = tenderData.ordersData
        driverData = tenderData.driverData
    }

    constructor(
        tenderId: String?,
        uuid: String?,
        ordersData: OrdersData?,
        safetyData: SafetyData?,
        messengerData: MessengerData?
    ) {
        id = tenderId
        uUID = uuid
        this.ordersData = ordersData
        this.safetyData = safetyData
        this.messengerData = messengerData
    }

    /**
     * A single try wraps every step, so a JSONException partway through keeps the fields already
     * set and skips the rest. Because setAnotherData also reads "order", ordersData ends up built
     * from that later parse.
     */
    constructor(jsonObject: JSONObject?) {
        try {
            if (jsonObject != null) {
                if (jsonObject.has("tender_id")) {
                    id = jsonObject.getLong("tender_id").toString()
                }
                if (jsonObject.has("uuid")) {
                    uUID = JsonValueParser.parseString(jsonObject.getString("uuid"))
                }
                if (jsonObject.has("order")) {
                    ordersData = OrdersData(jsonObject.getJSONObject("order"))
                }
                if (jsonObject.has("driver")) {
                    driverData = DriverData(jsonObject.getJSONObject("driver"))
                }
                if (jsonObject.has("stage")) {
                    stage = JsonValueParser.parseString(jsonObject.getString("stage"))
                }
                if (jsonObject.has("tips")) {
                    tipsData = Gson().fromJson(jsonObject.getString("tips"), TipsData::class.java)
                }
                if (jsonObject.has(COUNTER_BID) && !jsonObject.isNull(COUNTER_BID)) {
                    isCounterBid = jsonObject.getBoolean(COUNTER_BID)
                }
                // Both helpers catch their own exceptions, so a bad "driver_busy" or destination
                // list does not stop setAnotherData from running.
                setDriverBusyStatus(jsonObject)
                setDriverDestinations(jsonObject)
                setAnotherData(jsonObject)
            }
        } catch (e: JSONException) {
            Logger.instance.logError(e)
        }
    }

    @JsonKey("driver")
    var driverData: DriverData? = null

    /**
     * Returns false when the flag was never received, so callers never get null despite the
     * nullable type.
     */
    fun isCounterBid(): Boolean? {
        return if (isCounterBid == null) {
            false
        } else isCounterBid
    }

    /**
     * Treats a missing order as matching, so a tender with no order counts as this scheme.
     */
    val isOrderShemeBuffer: Boolean
        get() = ordersData == null || ordersData != null && ordersData!!.isOrderShemeBuffer()

    val isOrderShemeNocallOrFreeOrder: Boolean
        get() = ordersData == null || ordersData != null && ordersData!!.isOrderShemeNocallOrFreeOrder()

    /**
     * True only when the order exists, no stage has been set and the order status is exactly
     * "cancel".
     */
    val isOrderTimedOut: Boolean
        get() = if (ordersData != null && TextUtils.isEmpty(stage) && "cancel" == ordersData!!.status) {
            true
        } else false

    private fun setDriverBusyStatus(json: JSONObject) {
        try {
            if (json.has("driver_busy")) {
                driverBusyStatus = JsonValueParser.parseBoolean(json.getString("driver_busy"))
            }
        } catch (e: Exception) {
            Logger.instance.logError(e)
        }
    }

    /**
     * Requires an order, a driver and a non-empty stage; EMPTY_TENDER fails this because it has no
     * order or driver.
     */
    val isValidTender: Boolean
        get() = ordersData != null && driverData != null && !TextUtils.isEmpty(stage)

    /**
     * When the key is present, the list is replaced with a fresh one. If a later element fails to
     * parse, the points read so far are kept and the error is logged.
     */
    private fun setDriverDestinations(json: JSONObject) {
        try {
            if (json.has("driver_destination")) {
                driverDestinations = ArrayList()
                val array = json.getJSONArray("driver_destination")
                val size = array.length()
                for (i in 0 until size) {
                    val lat = JsonValueParser.parseDouble(array.getJSONObject(i).getString("latitude"))
                    val lon = JsonValueParser.parseDouble(array.getJSONObject(i).getString("longitude"))
                    val location = Location(lat, lon)
                    driverDestinations?.add(location)
                }
            }
        } catch (e: Exception) {
            Logger.instance.logError(e)
        }
    }

    /**
     * Ids and the late period change only when the incoming values are non-empty or positive.
     * Order, driver, safety, messenger, free waiting and dialog change only when the incoming
     * value is non-null. Stage, arrival time, commission text and order modification are always
     * overwritten, even with null. Tips, destinations, busy status, reason code and counter bid
     * are not copied.
     */
    fun copyFromTender(tender: WelleViaData) {
        //check ids
        if (!TextUtils.isEmpty(tender.id)) {
            id = tender.id
        }
        if (!TextUtils.isEmpty(tender.uUID)) {
            uUID = tender.uUID
        }
        stage = tender.stage
        tender.ordersData?.let { ordersData = it }
        arrivalTime = tender.arrivalTime
        if (tender.lateArrivalPeriod > 0) lateArrivalPeriod = tender.lateArrivalPeriod
        tender.driverData?.let { driverData = it }
        tender.safetyData?.let { safetyData = it }
        tender.messengerData?.let { messengerData = it }
        tender.freeWaiting?.let { freeWaiting = it }
        tender.dialogBoxData?.let { dialogBoxData = it }
        commissionText = tender.commissionText
        orderModification = tender.orderModification
    }

    /**
     * Gson returns null for a null string, which clears any earlier dialog box.
     */
    fun setDialogBoxData(dialogBoxDataStr: String?, gson: Gson) {
        dialogBoxData = gson.fromJson(dialogBoxDataStr, DialogBoxData::class.java)
    }

    /**
     * Returns 0 when there is no order, but can still return null if the order's own id is null.
     */
    fun getOrderId(): Long? {
        ordersData?.let {
            return it.id
        }
        return 0L
    }

    /**
     * Without an order, this falls back to the current time, so callers never get null from this
     * branch.
     */
    fun getOrderModifiedTime(): Date? {
        ordersData?.let {
            return it.modifiedTime
        }
        return Date(System.currentTimeMillis())
    }

    // lateArrivalPeriod is given in minutes
    fun isLateArrivalTimeNotExpired(): Boolean {
        return arrivalTime == null ||
            arrivalTime?.let { it.time + lateArrivalPeriod * 60000 }.orZero() > System.currentTimeMillis()
    }

    /**
     * Throws JSONException when a present key holds the wrong type, which the JSON constructor
     * catches. reasonCode is reassigned on every call from optString, unlike the other fields,
     * which change only when their key is present.
     */
    @Throws(JSONException::class)
    fun setAnotherData(jsonObject: JSONObject) {
        if (jsonObject.has("arrival_time")) arrivalTime = JsonValueParser.parseDate(
            jsonObject.getString(
                "arrival_time"
            )
        )
        if (jsonObject.has("late_arrival_period")) lateArrivalPeriod =
            JsonValueParser.parseInt(jsonObject.getString("late_arrival_period"))
        if (jsonObject.has("order")) ordersData =
            OrdersData(jsonObject.getJSONObject("order"))
        if (jsonObject.has("commission_alert_text")) commissionText =
            jsonObject.getString("commission_alert_text")
        if (jsonObject.has("safety")) safetyData = SafetyData(jsonObject.getJSONObject("safety"))
        // Both messenger flags default to false when missing, so an empty "messenger" object
        // yields data with neither side shown.
        if (jsonObject.has("messenger")) {
            val obj = jsonObject.getJSONObject("messenger")
            val showDriver = obj.optBoolean("showDriver", false)
            val showPassenger = obj.optBoolean("showPassenger", false)
            messengerData = MessengerData(showDriver, showPassenger)
        }
        if (jsonObject.has("free_waiting")) freeWaiting =
            JsonValueParser.parseInt(jsonObject.getString("free_waiting"))
        reasonCode = JsonValueParser.parseInt(jsonObject.optString("reason_code"))
    }

    /**
     * Values that the stage field is compared against; STAGE_PAYMENT_FAILURE is upper case, unlike
     * the others.
     */
    companion object {
        const val STAGE_MINIMIZED = "minimized"
        const val STAGE_FORWARDING = "forwarding"
        const val STAGE_FORWARDING_TIMEOUT = "forwardingtimeout"
        const val STAGE_DRIVER_ACCEPT = "driveraccept"
        const val STAGE_DRIVER_DECLINE = "driverdecline"
        const val STAGE_DRIVER_CANCEL = "drivercancel"
        const val STAGE_CLIENT_COMING = "clientcoming"
        const val STAGE_CLIENT_CANCEL = "clientcancel"
        const val STAGE_DRIVER_DONE = "driverdone"
        const val STAGE_CLIENT_DONE = "clientdone"
        const val STAGE_DRIVER_ARRIVED = "driverarrived"
        const val STAGE_DRIVER_STARTED_THE_RIDE = "driverstarttheride"
        const val STAGE_DECLINE_BY_TIMEOUT = "declinebytimeout"
        const val STAGE_PAYMENT_FAILURE = "STAGE_PAYMENT_FAILURE"
        const val STAGE_EMPTY = "emptystage"

        private const val COUNTER_BID = "counter_bid"

        /**
         * One shared instance with mutable fields, so any change made through it is seen
         * everywhere EMPTY_TENDER is used.
         */
        @JvmField
        val EMPTY_TENDER = object : WelleViaData() {
            init {
                stage = STAGE_EMPTY
            }

        }
    }
}
