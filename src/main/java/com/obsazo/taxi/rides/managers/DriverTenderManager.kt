/*
 * Keeps a driver's current (main) tender and a queued second tender, together with any pending
 * change to the main order. Each is saved in masterTender and published on a relay that replays
 * its last value to new subscribers. On construction the stored state is loaded into the relays,
 * and this object then registers for nine driver action names. handleJsonAction sends each
 * incoming action by name to the code that parses tenders, records bids, raises accept
 * notifications or handles wake-ups. Every main-tender change goes through applyMainTender, which
 * saves, emits and starts or stops order location tracking.
 */
package com.obsazo.taxi.rides.managers

import android.Manifest
import android.content.Intent
import android.location.Location
import android.os.Build
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import app.actions.ActionHandler
import app.actions.ActionRouter
import app.common.longOrZero
import app.config2.LocationTracker
import app.coroutines.CoroutineContextProvider
import app.coroutines.launchCatching
import app.coroutines.RequestExecutor
import app.data.repository.OrderRepository
import app.driver.freeorder.BalanceDialogShower
import app.driver.freeorder.BufferBidManager
import app.driver.freeorder.WelleViaBidHandler
import app.driver.freeorder.OrderModificationHandler2 as OrderModificationHandler
import app.driver.freeorder.TenderEventHandler
import app.geo.LocationController
import app.ride.text.TrackingServiceController
import app.util.GsonProvider
import app.util2.DefaultCurrencyFormatter
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.BidData
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.Reaction
import com.obsazo.taxi.rides.core.data.data.UserData
import com.obsazo.taxi.rides.core.data.data.city.CityData
import com.obsazo.taxi.rides.core.data.data.editorder.OrderModificationData
import com.obsazo.taxi.rides.core.data.data.editorder.OrderModificationState
import com.obsazo.taxi.rides.core.stream_api.entity.ActionData
import com.obsazo.taxi.rides.data.AutobidData
import com.obsazo.taxi.rides.data.ChangeOrderAction
import com.obsazo.taxi.rides.storeddata.CityNotificationSettings
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor dependencies are held for the object's lifetime. The object handles actions from
 * actionManager and must get onDestroy to cancel its coroutines.
 */
class DriverTenderManager(
    private val app: MainApplication,
    private val user: UserProfileStore,
    private val appLocationManager: LocationController,
    private val masterTender: LorvoVioTender,
    private val notificationSettings: CityNotificationSettings,
    private val locTrackingInteractor: LocationTracker,
    private val priceGenerator: DefaultCurrencyFormatter,
    private val actionManager: ActionRouter,
    private val cityRepository: OrderRepository,
    private val permissionDispatcher: PermissionChecker,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val networkCallExecutor: RequestExecutor,
    private val locationTracker: TrackingServiceController
) : ActionHandler {

    /**
     * A PublishSubject delivers only to current subscribers, so a reaction that arrives before
     * anyone subscribes is not replayed.
     */
    val reactionSubject: io.reactivex.rxjava3.subjects.PublishSubject<String> = io.reactivex.rxjava3.subjects.PublishSubject.create<String>()
    /**
     * This is created on first access, which may be the first "tenderStatus" action.
     */
    val tenderStatusHandler: BufferBidManager by lazy {
        BufferBidManager()
    }
    private val autobidManager = WelleViaBidHandler()
    private val balanceDialogManager = BalanceDialogShower()

    /**
     * The three relays replay their latest value to each new subscriber and never complete or
     * error, so one stream lasts for the whole object.
     */
    private val mainTenderSubject: com.jakewharton.rxrelay3.BehaviorRelay<WelleViaData> = com.jakewharton.rxrelay3.BehaviorRelay.create<WelleViaData>()
    private val secondTenderSubject: com.jakewharton.rxrelay3.BehaviorRelay<WelleViaData> = com.jakewharton.rxrelay3.BehaviorRelay.create<WelleViaData>()
    private val orderModificationSubject: com.jakewharton.rxrelay3.BehaviorRelay<OrderModificationData> = com.jakewharton.rxrelay3.BehaviorRelay.create<OrderModificationData>()

    /**
     * This stays null until startTenderTracking(true) runs, and is replaced on each such call.
     * completeTenders completes it.
     */
    private var tenderEmitter: io.reactivex.rxjava3.subjects.BehaviorSubject<WelleViaData>? = null

    /**
     * The SupervisorJob keeps one failed launch from cancelling the others. After onDestroy
     * cancels this scope, later launches do not run.
     */
    private val coroutineScope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob().plus(coroutineContextProvider.ioContext))
    }

    /**
     * The restore runs before registration, so the relays already hold the stored values by the
     * time this object is handed to the router.
     */
    init {
        restoreTenders()
        actionManager.registerHandler("driver", "appcity", "order", this)
        actionManager.registerHandler("driver", "appcity", "bid", this)
        actionManager.registerHandler("driver", "appcity", "tenderStatus", this)
        actionManager.registerHandler("driver", "appcity", "tenderCompetitorStatus", this)
        actionManager.registerHandler("driver", "appcity", "wakeUp", this)
        actionManager.registerHandler("driver", "appcity", "editOrder", this)
        actionManager.registerHandler("driver", "appcity", "autobid", this)
        actionManager.registerHandler("driver", "appcity", "showBalanceDialog", this)
        actionManager.registerHandler("driver", "appcity", "reaction", this)
    }

    private fun restoreTenders() {
        // A tender is restored only when its stored stage is non-empty. Otherwise the relay stays
        // without a value, and isMainTenderEmpty reports true through its null check.
        if (masterTender.getMainTenderStage().isNullOrEmpty().not()) {
            val tender: WelleViaData? = masterTender.mainTender
            if (tender != null) {
                emitMainTender(tender)
            }
        }

        if (masterTender.getSecondTenderStage().isNullOrEmpty().not()) {
            val tender: WelleViaData? = masterTender.secondTender
            if (tender != null) {
                secondTenderSubject.accept(tender)
            }
        }

        // The stored modification is restored whatever the stage of the main tender.
        masterTender.getMainTenderOrderModification()?.let {
            orderModificationSubject.accept(it)
        }
    }

    /**
     * This changes the stored tender in place and assigns it back so the store saves it. Nothing
     * is emitted, so subscribers see the new order only on the next emission.
     */
    fun updateMainOrder(order: OrdersData) {
        masterTender.mainTender?.let { tender ->
            tender.ordersData = order
            masterTender.mainTender = tender
        }
    }

    /**
     * This does nothing without a main tender. A null argument is saved as null, but subscribers
     * get a default OrderModificationData so the relay still moves on.
     */
    fun updateModification(modReject: OrderModificationData?) {
        if (masterTender.isMainTenderExist()) {
            masterTender.setMainTenderOrderModification(modReject)
            val value = modReject ?: OrderModificationData()
            orderModificationSubject.accept(value)
        }
    }

    /**
     * This is a no-op when no modification is stored, so a state change cannot create a
     * modification.
     */
    fun updateModificationState(state: OrderModificationState) {
        if (masterTender.isMainTenderExist()) {
            val current = masterTender.getMainTenderOrderModification()
            current?.let {
                val updated = current.copyWithState(state)
                masterTender.setMainTenderOrderModification(updated)
                orderModificationSubject.accept(updated)
            }
        }
    }

    /**
     * The stored tender gets the new stage and order, then goes through applyMainTender so it is
     * saved, emitted and location tracking follows the stage.
     */
    fun updateMainTenderStage(stage: String, order: OrdersData) {
        masterTender.mainTender?.let { tender ->
            tender.apply {
                tender.stage = stage
            }

            tender.ordersData = order

            applyMainTender(stage, tender)
        }
    }

    /**
     * The tender is saved before it is emitted, so a subscriber that reads masterTender on
     * emission sees the new value.
     */
    fun applyMainTender(stage: String, tender: WelleViaData) {
        masterTender.mainTender = tender

        emitMainTender(tender)

        // Tracking is changed only when permissionDispatcher approves fine, coarse and background
        // location for the given API level.
        val hasLocation =
            permissionDispatcher.hasAllPermissionsSince(
                Build.VERSION_CODES.UPSIDE_DOWN_CAKE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )

        // The stage is compared case-sensitively. "driveraccept" starts order tracking,
        // "emptystage" stops it, and any other stage leaves tracking as it is.
        if (hasLocation) {
            if ("driveraccept".equals(stage)) {
                locationTracker.startTracking(app, "tracking_for_actual_order")
            } else if ("emptystage".equals(stage)) {
                locationTracker.stopTracking(app, "tracking_for_actual_order")
            }
        }
    }

    /**
     * With false nothing changes and any earlier emitter stays. With true a fresh subject replaces
     * the old one, seeded with the stored main tender if there is one. Subscribers of the old
     * subject are not moved over.
     */
    fun startTenderTracking(shouldTrack: Boolean) {
        if (shouldTrack) {
            tenderEmitter = io.reactivex.rxjava3.subjects.BehaviorSubject.create()
            masterTender.mainTender?.let { tender ->
                tenderEmitter?.onNext(tender)
            }
        }
    }

    private fun emitMainTender(tender: WelleViaData) {
        mainTenderSubject.accept(tender)
    }

    /**
     * Notification id 14 is set only for a "driveraccept" stage, in any case. Otherwise the 9 set
     * by handleJsonAction stays.
     */
    private fun setAcceptNotifId(actData: ActionData, tender: WelleViaData) {
        if ("driveraccept".equals(tender.stage, ignoreCase = true)) {
            actData.notifId = 14
        }
    }

    /**
     * Returns true only when buildAcceptNotifText gives non-empty text. In that case the
     * notification fields are filled and actData is passed back to the router with isShown false.
     */
    private fun notifyDriverAccept(
        actData: ActionData,
        tender: WelleViaData,
        actionManager: ActionRouter
    ): Boolean {
        var beenAccepted = false
        setAcceptNotifId(actData, tender)

        val notifText = buildAcceptNotifText(tender)
        if (!TextUtils.isEmpty(notifText)) {
            beenAccepted = true
            actData.notifText = notifText
            actData.notifFullText = notifText
            // The title comes from a string resource. The client's name and avatar are added only
            // when the order carries client data.
            actData.notifTitle = app.getString(2131952096)
            var clientData: UserData? = null
            val ordersData: OrdersData? = tender.ordersData
            if (ordersData != null) {
                clientData = ordersData.clientData
            }
            if (clientData != null) {
                actData.notifTitle1 = clientData.userName
                actData.notifIconUrl = clientData.avatarMedium
            }
            actData.isShown = false
            actionManager.handleAction(actData)
        }
        return beenAccepted
    }

    /**
     * Returns null unless the stage, lowercased with Locale.ROOT, is "driveraccept" and both the
     * order and the user's city are known. For the template "{from} - {to}, {price}" with from "A"
     * and to "B", the result is "A - B, " followed by the price formatted in the city currency. A
     * missing address becomes "".
     */
    private fun buildAcceptNotifText(tender: WelleViaData): String? {
        val stage = tender.stage?.lowercase(Locale.ROOT)
        if ("driveraccept" == stage) {
            val notifFmt: String = app.getString(2131952388)
            val ordersData: OrdersData? = tender.ordersData
            val city: CityData? = user.getCity()
            if (ordersData != null && city != null) {
                var notifText = notifFmt.replace("{from}", ordersData.addressFrom ?: "")
                notifText = notifText.replace("{to}", ordersData.addressTo ?: "")
                notifText = notifText.replace(
                    "{price}",
                    priceGenerator.formatPriceWithSymbol(ordersData.price!!, user.getCity()?.currencyCode)
                )
                return notifText
            }
        }
        return null
    }

    /**
     * Falls back to io.reactivex.rxjava3.core.Observable.empty() while startTenderTracking(true) has never run.
     */
    val tenderEmitterOrEmpty: io.reactivex.rxjava3.core.Observable<WelleViaData>
        get() = tenderEmitter ?: io.reactivex.rxjava3.core.Observable.empty()

    /**
     * A new subscriber gets the latest main tender at once. After clearMainTender that value is
     * WelleViaData.EMPTY_TENDER.
     */
    val mainTenderStream: io.reactivex.rxjava3.core.Observable<WelleViaData>
        get() = mainTenderSubject

    /**
     * Values whose state is Empty are dropped. Every value that passes is saved again once per
     * subscriber, because doOnNext runs for each subscription.
     */
    val orderModificationStream: io.reactivex.rxjava3.core.Observable<OrderModificationData>
        get() = orderModificationSubject
            .filter(::hasModification)
            .doOnNext(::saveModification)

    private fun hasModification(modification: OrderModificationData): Boolean {
        return modification.state !is OrderModificationState.Empty
    }

    private fun saveModification(modification: OrderModificationData) {
        masterTender.setMainTenderOrderModification(modification)
    }

    val secondTenderStream: io.reactivex.rxjava3.core.Observable<WelleViaData>
        get() = secondTenderSubject

    /**
     * The tender is saved before it is emitted, the same order applyMainTender uses.
     */
    fun setSecondTender(tender: WelleViaData) {
        val realTender = tender
        masterTender.secondTender = realTender
        secondTenderSubject.accept(realTender)
    }

    // Nothing to do for this handler
    override fun handleActionId(id: Long?) {

    }

    /**
     * Every action first gets notification id 9. The method returns true only when a "bid" accept
     * produced a notification. JSON and other exceptions are logged, and the method then returns
     * whatever shown held at that point.
     */
    override fun handleJsonAction(actData: ActionData, actJson: JSONObject): Boolean {
        var shown = false
        var tender: WelleViaData? = null
        actData?.notifId = 9
        try {
            val name = actData?.name
            if (name != null) {
                when (name) {
                    "bid" -> {
                        var data: JSONObject?

                        data = actJson?.getJSONObject("data")
                        // The bid is parsed from data.bid and acted on only when
                        // masterTender.correspond accepts it for the current tender.
                        val bidData = GsonProvider.getDeltaGson().fromJson(data?.getJSONObject("bid").toString(), BidData::class.java)
                        if (masterTender.correspond(bidData)) {
                            masterTender.bid = bidData
                            if ("accept" == bidData.status) {
                                if (data != null) {
                                    // The parsed tender is applied under the "driveraccept" stage
                                    // whatever stage it carries. The notification, however, reads
                                    // the tender's own stage, so it appears only if that stage is
                                    // also "driveraccept".
                                    tender = parseTender(data)
                                }
                                if (tender != null) {
                                    applyMainTender("driveraccept", tender)
                                }
                                if (tender != null && notifyDriverAccept(
                                        actData!!,
                                        tender,
                                        actionManager
                                    )
                                ) {
                                    shown = true
                                }
                            }
                        }
                    }

                    "order" -> {
                        var data: JSONObject?

                        data = actJson?.getJSONObject("data")
                        var orderTender: WelleViaData? = null
                        if (data != null) {
                            orderTender = parseTender(data)
                        }
                        var stage: String? = null
                        if (orderTender != null) {
                            stage = orderTender.stage
                        }
                        // The handler is chosen by the parsed stage, which is null when data is
                        // null. It is called only when a tender was parsed.
                        val handler = TenderEventHandler.createHandler(stage)
                        if (orderTender != null) {
                            handler.onTenderUpdate(orderTender, actData?.data)
                        }
                    }

                    "tenderStatus" -> {
                            val tenderStatus = actJson?.getJSONObject("data") ?: return false
                            tenderStatusHandler.onBidReceived(tenderStatus)
                    }

                    "tenderCompetitorStatus" -> {
                        var data: JSONObject?

                        data = actJson?.getJSONObject("data")
                        // The competitor bid is parsed from data.tender rather than data.bid.
                        val bidData = GsonProvider.getDeltaGson().fromJson(data?.getJSONObject("tender").toString(),
                            BidData::class.java)
                        masterTender.addTenderCompetitor(bidData)
                    }

                    "autobid" -> {
                        var data: JSONObject?

                        data = actJson?.getJSONObject("data")
                        // The whole data object is parsed as autobid data.
                        val autoBidData = GsonProvider.getDeltaGson().fromJson(data.toString(),
                            AutobidData::class.java)
                        autobidManager.handleAutobid(autoBidData)
                    }

                    "showBalanceDialog" -> {
                        // A missing payload is passed on as "".
                        balanceDialogManager.showBalanceDialog(actData?.data ?: "")
                    }

                    "wakeUp" -> {
                        // If city notifications are off, they are switched on in the background.
                        // Otherwise the location tracking service is checked and started.
                        if (!user.isNotifyCity()) {
                            coroutineScope.launchCatching {
                                notificationSettings.switchCityNotify(true)
                            }
                        } else {
                            notificationSettings.checkAndStartLocTrackService()
                        }

                        // A single current location is sent in the background. Errors are only
                        // logged, and the subscription is not kept, so onDestroy does not dispose
                        // it.
                        appLocationManager.getCurrentLocation()
                            .subscribe(
                                {
                                    coroutineScope.launchCatching {
                                        locTrackingInteractor.sendLocation(it)
                                    }
                                },
                                { timber.log.Timber.e(it) }
                            )
                    }

                    "reaction" -> {
                        var text: String
                        val dataJsonObject = actJson?.optJSONObject("data")
                        // optString gives "" rather than null for a missing "text", so only a
                        // missing data object returns early. A missing emoji_id reads as 0.
                        val data = dataJsonObject?.optString("text") ?: return false
                        val emojiId: Int = dataJsonObject.optInt("emoji_id")
                        val reaction = Reaction.fromId(emojiId)
                        text = data
                        // For the text "Thanks", the emitted string is the reaction's emoji, a
                        // space, then "Thanks". An empty text leaves the emoji and a trailing
                        // space.
                        text = "${reaction.emoji} $text"
                        reactionSubject.onNext(text)
                        return false
                    }

                    "editOrder" -> {
                        // A new handler is made for each editOrder action, so it keeps no state
                        // between actions.
                        val handler = OrderModificationHandler()
                        if (actJson != null) {
                            handler.processOrderUpdate(actJson)
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            timber.log.Timber.e(e)
        } catch (t: Exception) {
            timber.log.Timber.e(t)
        }

        return shown
    }

    /**
     * The tender is built from the JSON, and the order's distance is computed from the last known
     * location. That location may be null when none is known.
     */
    private fun parseTender(data: JSONObject?): WelleViaData {
        val tender = WelleViaData(data)
        val ordersData: OrdersData? = tender.ordersData
        if (ordersData != null) {
            val location: Location? = appLocationManager.getLastLocation()
            val order: OrdersData? = tender.ordersData
            if (order != null) {
                order.calcDistance(location)
            }
        }
        return tender
    }

    /**
     * Only "bid" actions are reported to the router as started, but every action is claimed as
     * handled.
     */
    override fun handleActivityAction(
        actData: ActionData,
        currentActivity: AppCompatActivity,
        intent: Intent?
    ): Boolean {
        if (actData != null && "bid" == actData.name) {
            actionManager.onActionStarted(actData)
        }
        return true
    }

    override fun onDestroy() {
        coroutineScope.cancel()
    }

    /**
     * Reports empty when the relay has no value yet, holds EMPTY_TENDER, or the stored main stage
     * is null or empty.
     */
    fun isMainTenderEmpty(): Boolean {
        val data: WelleViaData? = mainTenderSubject.value

        return data == null || data == WelleViaData.EMPTY_TENDER || masterTender.getMainTenderStage().isNullOrEmpty()
    }

    /**
     * clearMainTender may promote an accepted second tender. The later clearSecondTender then
     * empties only the second slot, so the promoted main tender remains.
     */
    fun resetTenders() {
        clearMainTender()
        clearSecondTender()
    }

    /**
     * A completed BehaviorSubject ignores later onNext calls. Only startTenderTracking(true)
     * creates a new emitter.
     */
    fun completeTenders() {
        tenderEmitter?.onComplete()
    }

    /**
     * Steps run in order: clear the store, emit the empty tender, reset the modification, then
     * stop tracking. Each step happens before any promotion of the second tender.
     */
    fun clearMainTender() {
        masterTender.mainTender = null
        emitMainTender(WelleViaData.EMPTY_TENDER)
        orderModificationSubject.accept(OrderModificationData())

        val hasLocation =
            permissionDispatcher.hasAllPermissionsSince(
                Build.VERSION_CODES.UPSIDE_DOWN_CAKE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )

        if (hasLocation) {
            locationTracker.stopTracking(app, "tracking_for_actual_order")
        }

        // A second tender at stage "driveraccept" becomes the main tender, which saves it, emits
        // it and restarts tracking. The second slot is cleared whether or not it was promoted.
        if (masterTender.isSecondTenderExist()) {
            val tender = masterTender.secondTender
            val stage = masterTender.getSecondTenderStage()

            if ("driveraccept" == stage && tender != null) {
                applyMainTender(stage, tender)
            }

            clearSecondTender()
        }
    }

    /**
     * The second slot is emptied both in the store and on the relay, so subscribers see
     * EMPTY_TENDER instead of the last value.
     */
    fun clearSecondTender() {
        masterTender.secondTender = null
        secondTenderSubject.accept(WelleViaData.EMPTY_TENDER)
    }

    /**
     * This runs through networkCallExecutor. With no main tender the tender id is "", and with no
     * modification the modification id is 0 via longOrZero.
     */
    suspend fun acceptOrder() {
        networkCallExecutor.execute {
            val stage = ChangeOrderAction.ACCEPT
            val orderId = masterTender.mainOrderId
            val masterTenderId = masterTender.mainTender?.id ?: ""
            val modificationId = masterTender.mainTender?.orderModification?.id.longOrZero()
            cityRepository.changeOrder(stage, orderId, masterTenderId, null, null, modificationId, true)
        }

    }

    /**
     * This works like acceptOrder but sends DECLINE for the same stored ids.
     */
    suspend fun declineOrder() {
        networkCallExecutor.execute {
            val stage = ChangeOrderAction.DECLINE
            val orderId = masterTender.mainOrderId
            val masterTenderId = masterTender.mainTender?.id ?: ""
            val modificationId = masterTender.mainTender?.orderModification?.id.longOrZero()
            cityRepository.changeOrder(stage, orderId, masterTenderId, null, null, modificationId, true)
        }
    }

    companion object


    /**
     * Emits the stored main tender again, so that its subscribers catch up with the stored state.
     */
    suspend fun syncTender() {
        // A null stage is passed as "", which neither starts nor stops tracking. Nothing happens
        // when no main tender is stored.
        masterTender.mainTender?.let { tender -> applyMainTender(tender.stage ?: "", tender) }
    }

    /**
     * This only calls syncTender.
     */
    suspend fun refreshTender() = syncTender()
}
