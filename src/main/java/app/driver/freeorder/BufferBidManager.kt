/*
 * Handles the driver's buffer bid: it asks the server for the bid's outcome, reacts to pushed bid
 * updates, and turns an accepted bid into a main or second order. checkTenderProcessing requests
 * the outcome through processBufferBid, and the raw response goes to handleBidResponse, which
 * records the status on masterTender. A "wait" status queues another check after two seconds. An
 * accepted or forwarded bid reads the saved feed filter, builds a CarFeedTimesDialogInput, applies
 * the order through cityManager, starts the arrival-time reminders and alerts the driver.
 * onBidReceived takes the same path for pushed data but never retries.
 */
package app.driver.freeorder

import android.app.PendingIntent
import android.content.Intent
import android.os.Handler
import app.common.emptyString
import app.coroutines.AppScope
import app.coroutines.RequestExecutor
import app.coroutines.launchCatching
import app.driverorder.convert.DriverOrderRepository
import app.component.AppComponentHolder
import feedback.vibration.SoundAlias
import feedback.vibration.SoundVibrator
import app.geo.LocationController
import app.notification.NotificationChannel2
import app.notification.NotificationDisplayer
import app.notification.PushNotificationData
import app.prefs.PreferenceCleaner
import app.ride.tender.CarFeedTimesDialogInput
import app.util.GsonProvider
import app.util2.DefaultCurrencyFormatter
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.AppStructureManager as AppStructure
import com.obsazo.taxi.rides.core.data.UserProfileStore as User
import com.obsazo.taxi.rides.core.data.data.BidData
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.ServerError
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData
import com.obsazo.taxi.rides.managers.DriverTenderManager
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import com.obsazo.taxi.rides.ui.driver.main.DriverActivity
import com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersInteractor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.take
import io.reactivex.rxjava3.core.Observable
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class BufferBidManager {

    /**
     * All lateinit fields are filled by the injection call in init, so none can be read before the
     * constructor finishes.
     */
    lateinit var app: MainApplication
    lateinit var masterTender: LorvoVioTender
    lateinit var cityManager: DriverTenderManager
    lateinit var audioPlayer: SoundVibrator
    lateinit var appLocationManager: LocationController
    lateinit var pushNotificationManager: NotificationDisplayer
    lateinit var user: User
    lateinit var appStructure: AppStructure
    lateinit var priceGenerator: DefaultCurrencyFormatter
    lateinit var networkCallExecutor: RequestExecutor
    lateinit var driverOrderRepository: DriverOrderRepository
    lateinit var dataStore: PreferenceCleaner
    lateinit var applicationScope: AppScope


    /**
     * The no-argument Handler binds to the looper of the thread that builds this object, so that
     * thread must have one, and every delayed retry runs there.
     */
    private val handler = Handler()
    private val lorvoVioSector: DriverAppCitySectorData?

    init {
        // Injection must come before the sector lookup below, because reading appStructure first
        // would throw an uninitialized-property exception.
        AppComponentHolder.appComponent.injectDriverTenderStatusHandler(this)
        // A sector of any other type is stored as null and passed on as null to
        // CarFeedTimesDialogInput.
        lorvoVioSector =
            appStructure.getSector("driver", "appcity") as? DriverAppCitySectorData
    }

    private fun onTenderResponse(it: String) = handleBidResponse(JSONObject(it))

    /**
     * A ServerError that carries a JSON body marks the bid declined. Any other failure, such as a
     * network error, leaves it waiting.
     */
    private fun onTenderError(exception: Throwable) {
        val jsonObj = (exception as? ServerError)?.jsonObj
        updateBufferBidStatus(jsonObj)
    }

    private fun clientAvatarOf(data: OrdersData?): String? = data?.clientData?.avatarMedium

    /**
     * Fills the {from}, {to} and {price} placeholders of the template. It returns an empty string
     * when either the order or the user's city is missing, and a missing price is formatted as
     * zero.
     */
    private fun buildOrderText(data: OrdersData?): String {
        val message = app.getString(R.string.push3_order_composite)
        val city = user.getCity()
        return if (data != null && city != null) {
            message.replace("{from}", data.addressFrom ?: "")
                .replace("{to}", data.addressTo ?: "")
                .replace(
                    "{price}",
                    priceGenerator.formatPriceWithSymbol(data.price ?: java.math.BigDecimal.ZERO, user.getCity()?.currencyCode)
                )
        } else String.emptyString()
    }

    private fun clientNameOf(data: OrdersData?): String {
            return data?.clientData?.userName ?: app.getString(R.string.client)
    }

    /**
     * With no activity in the foreground, the driver gets a notification with id 14 that opens
     * DriverActivity. Otherwise only the win sound plays, without vibration.
     */
    private fun showBufferNotification(data: WelleViaData) {
        if (app.currentActivity == null) {
            val notificationIntent = Intent(app, DriverActivity::class.java)
            val contentIntent = PendingIntent.getActivity(
                app,
                0,
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            pushNotificationManager.show(
                PushNotificationData.Builder(
                    14,
                    clientNameOf(data.ordersData),
                    buildOrderText(data.ordersData),
                    NotificationChannel2.ORDER_STATE_CHANNEL
                )
                    .setBigText(clientAvatarOf(data.ordersData))
                    .setContentIntent(contentIntent)
                    .setSoundAlias(SoundAlias.BUFFER_WIN)
                    .build()
            )
        } else {
            audioPlayer.playWithoutVibration(SoundAlias.BUFFER_WIN)
        }
    }

    private fun processBufferBid() {
        val bufferBid = masterTender.bufferBid
        bufferBid?.let {
            // Destructuring a list takes component1 and component2, so orderId is bid.orderId and
            // id is bid.id. If either is null, nothing is sent.
            val (orderId: Long?, id: Long?) = listOf(it.orderId, it.id)
            if (orderId == null || id == null) return@let
            applicationScope.launchCatching(
                onSuccess = { response: String ->
                    onTenderResponse(
                        response
                    )
                },
                onError = { exception: Throwable ->
                    onTenderError(
                        exception
                    )
                }) {
                // The request parameters are v=7, order_id and tender_id, all sent as strings.
                val params = mapOf(
                    "v" to 7.toString(),
                    "order_id" to orderId.toString(),
                    "tender_id" to id.toString()
                )
                // The callbacks above see the raw response body or the thrown error.
                networkCallExecutor.execute { driverOrderRepository.fetchRawBody(params) }
            }
        }
    }

    private fun retryTenderProcessing() = checkTenderProcessing()

    /**
     * Only whether a JSON body is present matters here. Its contents are never read.
     */
    private fun updateBufferBidStatus(jsonObj: JSONObject?) {
        if (jsonObj != null) masterTender.setBufferBidStatus("decline")
        else masterTender.setBufferBidStatus("wait")
    }

    private fun handleBidResponse(json: JSONObject) {
        val data = parseBid(json)
        // A response is used only when no buffer bid is stored yet or its status has not yet been
        // set from the tender status. Otherwise it is dropped silently.
        if (data != null && (masterTender.bufferBid == null || masterTender.isBufferBidStatusNotSettedYetByTenderStatus)) {
            val bufferBid = masterTender.bufferBid
            // An id that differs from the stored bid is only logged, and the response is still
            // applied below.
            if (bufferBid?.id != null && bufferBid.id != data.id) {
                Timber.e(IllegalAccessException("bufferBid{id:${bufferBid.id}, orderId:${bufferBid.orderId}} bid: $json"))
            }
            // Accept and forward both start the order flow. acceptBidRequest only launches a
            // coroutine, so the status is recorded before the feed filter is read.
            if (data.status == "accept" || data.status == "forward") {
                acceptBidRequest(json)
                masterTender.setBufferBidStatus(data)
            } else if (data.status == "decline") {
                masterTender.setBufferBidStatus(data)
            } else if (data.status == "wait") {
                // No status is stored for "wait". The retry goes back through
                // checkTenderProcessing, so polling stops as soon as the tender is no longer
                // processing. Any other status is ignored.
                handler.postDelayed({ retryTenderProcessing() }, 2000)
            }
        }
    }

    /**
     * Reads the saved feed filter once, using -1 when none is saved, and passes it on as an Int.
     * Read errors are logged and nothing more happens.
     */
    private fun acceptBidRequest(tenderJson: JSONObject) {
        applicationScope.launchCatching {
            dataStore.observeValue(
                LorvoVioOrdersInteractor.chosenFeedFilterKey,
                -1
            ).take(1).catch { Timber.e(it) }
                .collect { processCarFeed(it as Int, tenderJson) }
        }
    }

    private fun processCarFeed(chosenFeedFilter: Int, tenderJson: JSONObject) {
        val carFeedInput = CarFeedTimesDialogInput(
            tenderJson,
            appLocationManager.getLastLocation(),
            masterTender.getBufferBidToPointADistance(),
            masterTender.getBufferBidToPointADuration(),
            masterTender.getBufferBidToPointARoute(),
            lorvoVioSector,
            chosenFeedFilter
        )
        val data = carFeedInput.tenderData

        // If tenderData is null, no order is applied and no alert is shown, but the dialog input
        // is still stored on masterTender below.
        if (data != null) {
            if (masterTender.isMainSN(data)) {
                cityManager.applyMainTender("driveraccept", data)
                startMainOrderArrivalPolling()
            } else {
                cityManager.setSecondTender(data)
                startSecondOrderArrivalPolling()
            }
        }
        masterTender.carFeedTimesDialogInput = carFeedInput
        data?.let { showBufferNotification(it) }
    }

    // Every 5 seconds, for up to 5 minutes, reminds the driver with a sound while the arrival time is still to be chosen.
    private fun startMainOrderArrivalPolling() {
        // The deadline is 300000 ms, which is five minutes. With a tick every 5 s, that allows at
        // most about 60 reminders.
        val timeExpired = System.currentTimeMillis() + 300000
        Observable.interval(5L, 5L, TimeUnit.SECONDS)
            .map {
                masterTender.isNeedToChooseArrivalTimeForMainOrder() && System.currentTimeMillis() <= timeExpired
            }
            .takeUntil { !it }
            .filter { it }
            .subscribe(
                { audioPlayer.playSoundAlias(SoundAlias.DRIVER_NEED_CHOOSE_ARRIVAL_TIME_REPEATING) },
                Timber::e
            )
    }

    // Same reminder as above, for the second order.
    private fun startSecondOrderArrivalPolling() {
        val timeExpired = System.currentTimeMillis() + 300000
        Observable.interval(5L, 5L, TimeUnit.SECONDS)
            .map {
                masterTender.isNeedToChooseArrivalTimeForSecondOrder() && System.currentTimeMillis() <= timeExpired
            }
            .takeUntil { !it }
            .filter { it }
            .subscribe(
                { audioPlayer.playSoundAlias(SoundAlias.DRIVER_NEED_CHOOSE_ARRIVAL_TIME_REPEATING) },
                Timber::e
            )
    }

    /**
     * The JSON must hold both a "tender" and an "order" object. If either is missing,
     * getJSONObject throws a JSONException, which is logged, and the result is null.
     */
    private fun parseBid(json: JSONObject): BidData? {
        return try {
            val obj = GsonProvider.getDeltaGson().fromJson(json.getJSONObject("tender").toString(), BidData::class.java)
            obj.order = OrdersData(json.getJSONObject("order"))
            obj
        } catch (e: JSONException) {
            Timber.e(e)
            null
        }
    }

    /**
     * Handles bid data that arrives from outside, not from this class's own request. Unlike
     * handleBidResponse, it stores every parsed status, "wait" included, and never schedules a
     * retry.
     */
    fun onBidReceived(dataJsonObj: JSONObject) {
        val data = parseBid(dataJsonObj)
        if (data != null && (masterTender.bufferBid == null || masterTender.isBufferBidStatusNotSettedYetByTenderStatus)) {
            val bufferBid = masterTender.bufferBid

            if (bufferBid?.id != null && bufferBid.id != data.id) {
                Timber.e(IllegalAccessException("bufferBid{id:${bufferBid.id}, orderId:${bufferBid.orderId}} bid: $dataJsonObj"))
            }
            if (data.status == "accept" || data.status == "forward") {
                acceptBidRequest(dataJsonObj)
            }
            masterTender.setBufferBidStatus(data)
        }
    }

    companion object

    /**
     * This is the public way to request the bid's outcome. Nothing is sent unless masterTender
     * reports that a tender is processing, and the two-second retries come back through here.
     */
    fun checkTenderProcessing() {
        if (masterTender.isTenderProcessing()) {
            processBufferBid()
        }
    }
}
