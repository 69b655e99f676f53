/*
 * Keeps the client's current ride order (the tender) in step between stored state in masterTender
 * and Rx relays that screens observe, and handles incoming client "appcity" actions. On
 * construction it restores the stored tender only if it is active and not expired; otherwise it
 * clears it. It then registers itself with the router for seven action names. handleJsonAction
 * parses pushed JSON and either hands orders to a status handler or publishes avatars, bid ids and
 * reaction texts on the relays. handleActivityAction picks the screen or dialog to open. The stage
 * setters write storage first and then republish the stored tender, so subscribers see what was
 * saved.
 */
package com.obsazo.taxi.rides.managers

import app.actions.ActionHandler
import app.actions.ActionRouter
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.common.empty
import com.obsazo.taxi.rides.core.data.data.BidData
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.data.data.DriverData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.Reaction
import com.obsazo.taxi.rides.core.stream_api.entity.ActionData
import com.obsazo.taxi.rides.storeddata.ClientWelleVia
import com.obsazo.taxi.rides.ui.client.reviewDriver.ReviewRateActivity
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import com.obsazo.taxi.rides.ui.common.dialogs.ActionNotificationDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.notification.NotificationDisplayer
import org.json.JSONException
import org.json.JSONObject
import app.tender.states.BidNotifier
import app.tender.states.OrderModificationParser
import app.tender.states.TenderHandler
import app.tender.states.TenderStatusHandler
import app.ride.ui.Clock

class ClientCityManager(
    private val actionManager: ActionRouter,
    private val masterTender: ClientWelleVia,
    private val pushNotificationManager: NotificationDisplayer,
    private val gson: Gson
) : ActionHandler {

    companion object

    /**
     * Stamped onto each action that handleJsonAction receives, before any branch runs.
     */
    val notifId = 10
    /**
     * A BehaviorRelay replays the latest tender to new subscribers; EMPTY_TENDER marks "no order",
     * and isTenderEmpty checks for it by identity.
     */
    val tenderSubject: com.jakewharton.rxrelay3.BehaviorRelay<WelleViaData> = com.jakewharton.rxrelay3.BehaviorRelay.create()
    val driverAvatarsSubject: com.jakewharton.rxrelay3.BehaviorRelay<ArrayList<String>> = com.jakewharton.rxrelay3.BehaviorRelay.create()
    /**
     * Receives the id taken from "tenderDelete" payloads by acceptBidId.
     */
    val bidIdSubject: com.jakewharton.rxrelay3.BehaviorRelay<Long> = com.jakewharton.rxrelay3.BehaviorRelay.create()
    /**
     * A PublishSubject, so reaction texts sent before someone subscribes are not replayed.
     */
    val messageSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<String>()

    /**
     * Created on first use and then shared by "driveraccept" orders and submitBid.
     */
    private val bidManagerLazy = lazy { TenderStatusHandler() }
    var cityId: Long = 0L

    init {
        // Both checks must pass to restore the stored tender; otherwise storage is cleared and the
        // relay starts with EMPTY_TENDER.
        if (masterTender.isOrderActive() && masterTender.isTenderNotExpired()) {
            tenderSubject.accept(masterTender.tender!!)
        } else {
            resetTender()
        }
        // Every registration uses the same "client"/"appcity" pair, so the router sends each of
        // these action names to this object.
        actionManager.registerHandler("client", "appcity", "order", this)
        actionManager.registerHandler("client", "appcity", "bid", this)
        actionManager.registerHandler("client", "appcity", "tenderNew", this)
        actionManager.registerHandler("client", "appcity", "editOrder", this)
        actionManager.registerHandler(
            "client", "appcity",
            "competitors_for_orders", this
        )
        actionManager.registerHandler(
            "client", "appcity",
            "tenderDelete", this
        )
        actionManager.registerHandler("client", "appcity", "reaction", this)
    }

    /**
     * Only the "order" branch can return true; every other branch falls through to false, and a
     * thrown exception is logged and also gives false.
     */
    override fun handleJsonAction(data: ActionData, json: JSONObject): Boolean {
        data?.notifId = notifId
        try {
            val dataJson: JSONObject?
            when (data?.name ?: "") {
                "order" -> {
                    val fixedJson = json?.getJSONObject("data")
                    val tender = WelleViaData(fixedJson)
                    // Orders at stage "driveraccept" go to the shared lazy TenderStatusHandler;
                    // any other stage gets the handler that TenderHandler.create picks for that
                    // tender.
                    val tenderStatusHandler = if ("driveraccept" == tender.stage) {
                        getBidManager()
                    } else {
                        TenderHandler.create(tender)
                    }
                    val result = if (data != null) tenderStatusHandler?.handle(tender, data) == true else false
                    // The action goes back to the router only when the handler reports that it
                    // handled it.
                    if (result) {
                        actionManager.handleAction(data!!)
                    }
                    return result
                }
                "tenderNew",
                "bid" -> {
                    val bidNotifier = BidNotifier()
                    dataJson = json?.getJSONObject("data")
                    if (dataJson != null) {
                        bidNotifier.handleBidMessage(dataJson)
                    }
                }
                "editOrder" -> {
                    OrderModificationParser(gson).apply {
                        if (json != null) {
                            parseOrderModification(json)
                        }
                    }
                }
                "tenderDelete" -> {
                    dataJson = json?.getJSONObject("data")
                    if (dataJson != null) {
                        acceptBidId(dataJson)
                    }
                }
                "competitors_for_orders" -> {
                    dataJson = json?.getJSONObject("data")
                    val arr = dataJson?.optString("driver_avatars") ?: "[]"
                    // The TypeToken keeps the ArrayList<String> element type, which erasure would
                    // otherwise lose, so Gson can decode the avatar string as a JSON array.
                    val type = object : TypeToken<ArrayList<String>>() {}.type
                    val list: ArrayList<String> = gson.fromJson(arr, type)
                    driverAvatarsSubject.accept(list)
                }
                "reaction" -> {
                    // Uses optJSONObject, so a missing "data" gives null text and nothing is
                    // emitted. For text "On my way", the message is that reaction's emoji, a
                    // space, then "On my way".
                    dataJson = json?.optJSONObject("data")
                    val text = dataJson?.optString("text")
                    val emoji = dataJson?.optInt("emoji_id")
                    if (text != null) {
                        val emojiText = "${Reaction.fromId(emoji).emoji} $text"
                        messageSubject.onNext(emojiText)
                    }
                }
            }
            return false
        } catch (e: JSONException) {
            timber.log.Timber.e(e)
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
        return false
    }

    private fun getBidManager(): TenderStatusHandler = bidManagerLazy.value

    private fun acceptBidId(json: JSONObject?) {
        // Prefers the "bid" object and falls back to "tender"; an id is published only when
        // present, so a payload with neither is ignored.
        val dataJson = json?.optJSONObject("bid") ?: json?.optJSONObject("tender")
        if (dataJson?.has("id") == true) {
            val tenderId = dataJson.getLong("id")
            bidIdSubject.accept(tenderId)
        }
    }


    /**
     * For an "order" action at stage "driverdone" with the review window still open, this opens
     * ReviewRateActivity. It returns false only when the deadline has passed. Other actions, other
     * stages and JSON errors fall through to the notification dialog and return true.
     */
    override fun handleActivityAction(data: ActionData, activity: AppCompatActivity, intent: Intent?): Boolean {
        if ("order" == data?.name) {
            try {
                val dataJson = data?.data?.let { JSONObject(it) }
                val welleViaData = WelleViaData(dataJson)
                if ("driverdone" == welleViaData.stage) {
                    // A null reviewUntil means there is no deadline, so the review screen opens.
                    welleViaData.ordersData?.reviewUntil?.let {
                        // The review period is over, so there is nothing to open
                        if (it.time <= Clock.currentTimeMillis()) return false
                    }
                    val newIntent = Intent()
                    newIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    // The tender and the action are passed as Gson JSON strings so the activity
                    // can rebuild them.
                    newIntent.putExtra("tender", gson.toJson(welleViaData))
                    newIntent.putExtra("actionData", gson.toJson(data))
                    newIntent.putExtra("clear", true)
                    if (activity != null) {
                        newIntent.setClass(activity, ReviewRateActivity::class.java)
                    }
                    activity?.startActivity(newIntent)
                    return true
                }
            } catch (e: JSONException) {
                timber.log.Timber.e(e)
            }
        }
        val actionNotificationDialog = ActionNotificationDialog()
        val argument = Bundle()
        argument.putString("actionData", gson.toJson(data))
        actionNotificationDialog.arguments = argument
        // The dialog is shown only from an AbstractionAppCompatActivity host; on any other host
        // nothing appears, but true is still returned.
        if (activity is AbstractionAppCompatActivity) {
            activity?.showDialog(actionNotificationDialog, "actionNotificationDialog", true)
        }
        return true
    }

    override fun handleActionId(id: Long?) {}

    /**
     * Clears the stored tender, publishes EMPTY_TENDER and cancels two progress notifications;
     * resetTenderWithBids does the same and also clears the stored bids.
     */
    fun resetTender() {
        masterTender.edit().clear().apply()
        tenderSubject.accept(WelleViaData.EMPTY_TENDER)
        pushNotificationManager.cancelProgress(655)
        pushNotificationManager.cancelProgress(6514)
    }

    fun resetTenderWithBids() {
        masterTender.edit().clear().clearBids().apply()
        tenderSubject.accept(WelleViaData.EMPTY_TENDER)
        pushNotificationManager.cancelProgress(655)
        pushNotificationManager.cancelProgress(6514)
    }

    fun getStageName(): String {
        // Only the text after the first underscore is kept: "minimized_driver_done" gives
        // "driver_done". A stage without "minimized" gives an empty string.
        val stage: String? = tenderSubject.value?.stage
        // Minimized stages are stored as "minimized_<stage>"
        return if (stage != null && stage.contains("minimized")) stage.substringAfter("_")
        else String.empty()
    }

    override fun onDestroy() {
        super<ActionHandler>.onDestroy()
    }

    /**
     * The tender counts as empty if the relay has no value, holds the EMPTY_TENDER sentinel, or
     * the stored stage is empty. A stale relay value therefore counts as empty once storage is
     * cleared.
     */
    fun isTenderEmpty(): Boolean {
        val tender: WelleViaData? = tenderSubject.value
        return tender == null ||
                tender === WelleViaData.EMPTY_TENDER ||
                masterTender.getStage().isEmpty()
    }

    suspend fun submitBid(bid: BidData?, stage: String?, cash: Boolean) {
        // bid and stage must be non-null, or `!!` throws NullPointerException before anything is
        // sent.
        getBidManager().sendTenderStatus(bid!!, stage!!, cash)
    }

    fun minimizeStage(stage: String) {
        // The "minimized_" prefix is what getStageName strips off. The tender is republished only
        // if storage still holds one.
        masterTender.edit().setStage("minimized_$stage").apply()
        val tender: WelleViaData? = masterTender.tender
        if (tender != null) {
            tenderSubject.accept(tender)
        }
    }

    fun setTender(tender: WelleViaData) {
        masterTender.setData(tender)
        tenderSubject.accept(tender)
    }

    fun setStage(stage: String?) {
        masterTender.edit().setStage(stage).apply()
        tenderSubject.accept(masterTender.tender!!)
    }

    /**
     * A null ordersData or dialogBoxData leaves the stored value as it was. The stage is always
     * written, and all changes go out in one apply.
     */
    fun setStageWithOrders(stage: String?, ordersData: OrdersData?, dialogBoxData: String?) {
        val tenderWriter = masterTender.edit()
        if (ordersData != null) {
            tenderWriter.setOrdersData(ordersData)
        }
        if (dialogBoxData != null) {
            tenderWriter.setDialogBoxData(dialogBoxData)
        }
        tenderWriter.setStage(stage).apply()
        tenderSubject.accept(masterTender.tender!!)
    }

    fun setStageWithDriver(stage: String?, ordersData: OrdersData?, driverData: DriverData?) {
        // Unlike setStageWithOrders, this passes ordersData and driverData to the writer even when
        // they are null.
        masterTender.edit()
            .setOrdersData(ordersData)
            .setDriverData(driverData)
            .setStage(stage)
            .apply()
        tenderSubject.accept(masterTender.tender!!)
    }
}
