/*
 * Models a tender, meaning an order, its driver and the ride stage, filled either by Gson through
 * the annotated fields or by hand from an org.json JSONObject. The JSONObject constructor reads
 * id, uuid, order, driver and stage, then calls the busy-status, destination and remaining-field
 * parsers in that order. copyFromTender merges a newer tender into this one field by field. The
 * time helpers turn arrivalTime plus lateArrivalPeriod minutes into epoch milliseconds for
 * lateness checks.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName

import app.util.DateUtils

import android.text.TextUtils

import com.obsazo.taxi.rides.core.data.data.editorder.OrderModificationData
import com.google.gson.Gson

import java.util.ArrayList
import java.util.Date

import org.json.JSONException
import org.json.JSONObject

import logging.Logger as Logger2

open class WelleViaData {
    companion object {
        const val STAGE_EMPTY = "emptystage"
        const val STAGE_FORWARDING = "forwarding"
        const val STAGE_FORWARDING_TIMEOUT = "forwardingtimeout"
        const val STAGE_DECLINE_BY_TIMEOUT = "declinebytimeout"
        const val STAGE_DRIVER_ACCEPT = "driveraccept"
        const val STAGE_DRIVER_DECLINE = "driverdecline"
        const val STAGE_DRIVER_CANCEL = "drivercancel"
        const val STAGE_DRIVER_ARRIVED = "driverarrived"
        const val STAGE_DRIVER_STARTED_THE_RIDE = "driverstarttheride"
        const val STAGE_DRIVER_DONE = "driverdone"
        const val STAGE_CLIENT_COMING = "clientcoming"
        const val STAGE_CLIENT_CANCEL = "clientcancel"
        const val STAGE_CLIENT_DONE = "clientdone"
        const val STAGE_MINIMIZED = "minimized"
        /**
         * An anonymous subclass whose only set field is stage. It is one shared object, so changes
         * to it are seen by every reader, and isValidTender is false for it because order and
         * driver stay null.
         */
        val EMPTY_TENDER: WelleViaData = object : WelleViaData() {
            init {
                stage = STAGE_EMPTY
            }
        }
    }

    @JsonFieldName("tender_id")
    var id: String? = null

    @JsonFieldName("uuid")
    var uUID: String? = null

    @JsonFieldName("order")
    var ordersData: OrdersData? = null

    @JsonFieldName("driver")
    var driverData: DriverData? = null

    @JsonFieldName("stage")
    var stage: String? = null

    /**
     * Not read by the JSONObject constructor and not touched by copyFromTender.
     */
    var toPointARoute: ToPointARouteData? = null

    @JsonFieldName("arrival_time")
    var arrivalTime: Date? = null

    @JsonFieldName("safety")
    var safetyData: SafetyData? = null
        private set

    @JsonFieldName("late_arrival_period")
    var lateArrivalPeriod: Int = 0

    @JsonFieldName("free_waiting")
    var freeWaiting: Int? = null

    @JsonFieldName("commission_alert_text")
    var commissionText: String? = null
        private set

    //текст внутри всплывающего окна
    @JsonFieldName("dialogbox")
    var dialogBoxData: DialogBoxData? = null
        private set

    @JsonFieldName("driver_busy")
    var driverBusyStatus: Boolean = false
        private set

    @JsonFieldName("driver_destination")
    var driverDestinations: MutableList<Location>? = null
        private set

    @JsonFieldName("reason_code")
    var reasonCode: Int = 0
        private set

    /**
     * Not read by the JSONObject constructor, and copyFromTender overwrites it even with null.
     */
    var orderModification: OrderModificationData? = null

    constructor()

    constructor(order: OrdersData?, driver: DriverData?) {
        this.ordersData = order
        this.driverData = driver
    }

    constructor(tenderData: TenderData) {
        ordersData = tenderData.ordersData
        driverData = tenderData.driverData
    }


    constructor(tenderId: String?, uuid: String?, order: OrdersData?, safety: SafetyData?) {
        this.id = tenderId
        this.uUID = uuid
        this.ordersData = order
        this.safetyData = safety
    }

    constructor(jsonObject: JSONObject?) {
        if (jsonObject != null) {
            try {
                // getLong turns the number into a String id. A value that is not numeric throws
                // JSONException, which skips every later step, including the three parser calls
                // below.
                if (jsonObject.has("tender_id")) id = jsonObject.getLong("tender_id").toString()
                if (jsonObject.has("uuid")) uUID = DateUtils.nullIfNullString(jsonObject.getString("uuid"))
                if (jsonObject.has("order")) ordersData = OrdersData(jsonObject.getJSONObject("order"))
                if (jsonObject.has("driver")) driverData = DriverData(jsonObject.getJSONObject("driver"))
                if (jsonObject.has("stage")) stage = DateUtils.nullIfNullString(jsonObject.getString("stage"))
                // The busy-status and destination parsers catch their own exceptions, so a failure
                // there still lets setAnotherData run. A JSONException thrown inside
                // setAnotherData reaches the catch below and leaves the fields after the failing
                // key unset.
                setDriverBusyStatus(jsonObject)
                setDriverDestinations(jsonObject)
                setAnotherData(jsonObject)

            } catch (e: JSONException) {
                Logger2.d(e)
            }
        }
    }


    private fun setDriverBusyStatus(data: JSONObject) {
        try {
            // On a parse failure the field keeps its default of false.
            if (data.has("driver_busy")) driverBusyStatus = DateUtils.parseBoolean(data.getString("driver_busy"))

        } catch (e: Exception) {
            Logger2.d(e)
        }
    }


    private fun setDriverDestinations(data: JSONObject) {
        try {
            if (data.has("driver_destination")) {
                // The list is created before its entries are parsed, so a bad entry keeps the
                // destinations read before it and drops that entry and the rest.
                driverDestinations = ArrayList()
                val destinationsJson = data.getJSONArray("driver_destination")
                for (i in 0 until destinationsJson.length()) {
                    val latitude: Double = DateUtils.parseDouble(destinationsJson.getJSONObject(i).getString("latitude"))
                    val longitude: Double = DateUtils.parseDouble(destinationsJson.getJSONObject(i).getString("longitude"))
                    val destination = Location(latitude, longitude)
                    driverDestinations?.add(destination)
                }
            }

        } catch (e: Exception) {
            Logger2.d(e)
        }
    }


    /**
     * Only a non-empty id or uuid replaces the current value. Order, driver, safety, freeWaiting
     * and dialogBoxData are taken only when non-null, and lateArrivalPeriod only when above zero.
     * Stage, arrivalTime, commissionText and orderModification are always overwritten, even with
     * null. Busy status, destinations, reasonCode and toPointARoute are left as they are.
     */
    fun copyFromTender(tender: WelleViaData) {
        if (!TextUtils.isEmpty(tender.id)) {
            id = tender.id
        }
        if (!TextUtils.isEmpty(tender.uUID)) {
            uUID = tender.uUID
        }

        stage = tender.stage

        if (tender.ordersData != null) {
            ordersData = tender.ordersData
        }

        arrivalTime = tender.arrivalTime
        if (tender.lateArrivalPeriod > 0) {
            lateArrivalPeriod = tender.lateArrivalPeriod
        }
        if (tender.driverData != null) {
            driverData = tender.driverData
        }
        if (tender.safetyData != null) {
            safetyData = tender.safetyData
        }
        tender.freeWaiting?.let {
            freeWaiting = it
        }


        tender.dialogBoxData?.let {
            dialogBoxData = it
        }

        commissionText = tender.commissionText
        orderModification = tender.orderModification
    }

    fun getArrivalTimeInMilliseconds() = arrivalTime?.time

    /**
     * Example: arrival at 1,000,000 ms with lateArrivalPeriod 5 gives 1,300,000. The result is
     * null when there is no arrivalTime.
     */
    fun getLateArrivalTimeInMilliseconds() = arrivalTime?.let { it.time + (lateArrivalPeriod * 60 * 1000) }

    /**
     * Returns 0L when there is no order, but null when an order exists and its id is null.
     */
    fun getOrderId(): Long? {
        return if (ordersData != null) {
            ordersData?.id
        } else 0L
    }

    /** getOrderId read as a property, the form its Kotlin callers use. */
    @get:JvmName("orderIdProperty")
    val orderId: Long? get() = getOrderId()

    /**
     * With no order this returns the current time, not null. With an order it returns the order's
     * modifiedTime, which may itself be null.
     */
    fun getOrderModifiedTime(): Date? {
        return if (ordersData != null) {
            ordersData?.modifiedTime
        } else {
            Date(System.currentTimeMillis())
        }
    }

    fun isLateArrivalTimeNotExpired(): Boolean {
        // True when no arrival time is set. Example: arrival 1,000,000, period 5 minutes and now
        // 1,200,000 give a deadline of 1,300,000, which is later than now, so the result is true.
        return arrivalTime == null || (arrivalTime?.let { it.time + lateArrivalPeriod * 60 * 1000 } ?: 0L) > System.currentTimeMillis()
    }

    fun isOrderTimedOut(): Boolean {
        // Requires an order, a null or empty stage, and an order status of exactly "cancel".
        return ordersData != null && TextUtils.isEmpty(stage) && "cancel" == ordersData?.status
    }

    fun isValidTender(): Boolean {
        // All three are needed: order, driver and a non-empty stage.
        return ordersData != null && driverData != null && !TextUtils.isEmpty(stage)
    }

    /**
     * Public, and it throws JSONException when a present key has the wrong type. The order is
     * parsed here again, so this parse replaces the one made earlier in the constructor.
     */
    fun setAnotherData(jsonObject: JSONObject) {
        if (jsonObject.has("arrival_time")) {
            arrivalTime = DateUtils.parseDate(jsonObject.getString("arrival_time"))
        }
        if (jsonObject.has("late_arrival_period")) {
            lateArrivalPeriod = DateUtils.parseRoundedInt(jsonObject.getString("late_arrival_period"))
        }

        if (jsonObject.has("order")) {
            val order = jsonObject.getJSONObject("order")
            ordersData = OrdersData(order)
        }

        if (jsonObject.has("commission_alert_text")) {
            commissionText = jsonObject.getString("commission_alert_text")
        }

        if (jsonObject.has("safety")) {
            val safety = jsonObject.getJSONObject("safety")
            safetyData = SafetyData(safety)
        }
        if (jsonObject.has("free_waiting")) {
            freeWaiting = DateUtils.parseRoundedInt(jsonObject.getString("free_waiting"))
        }

        // optString does not throw on a missing key, and reasonCode is reassigned on every call
        // whether or not reason_code is present.
        reasonCode = DateUtils.parseRoundedInt(jsonObject.optString("reason_code"))

    }


    fun setDialogBoxData(jsonDialogBoxData: String?, gson: Gson) {
        // Replaces dialogBoxData outright. Gson returns null for a null string, so passing null
        // clears it.
        dialogBoxData = gson.fromJson(jsonDialogBoxData, DialogBoxData::class.java)
    }


    /** getArrivalTimeInMilliseconds read as a property, and the uuid under its JSON name. */
    @get:JvmName("arrivalTimeInMillisecondsProperty")
    val arrivalTimeInMilliseconds: Long? get() = getArrivalTimeInMilliseconds()
    val uuid: String? get() = uUID
}
