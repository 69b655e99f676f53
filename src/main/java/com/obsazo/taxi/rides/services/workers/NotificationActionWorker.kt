/*
 * Carries out notification button actions in the background. enqueue copies the intent extras into
 * the work input data. doWork then reads the "action" key and cancels the matching notification.
 * For bid and order actions, it also forwards the choice to the client or driver manager. The
 * dependencies are injected from the app component while the worker is being built, so they are
 * set before WorkManager calls doWork.
 */
package com.obsazo.taxi.rides.services.workers

import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.component.AppComponentHolder
import app.coroutines.CoroutineContextProvider
import app.driverorder.convert.DriverOrderRepository
import app.notification.NotificationDisplayer
import com.obsazo.taxi.rides.core.data.data.BidData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.managers.ClientCityManager
import com.obsazo.taxi.rides.managers.DriverTenderManager
import com.obsazo.taxi.rides.storeddata.ClientWelleVia
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Handles actions chosen from a notification as background work.
 */
class NotificationActionWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    @Inject
    lateinit var coroutineContextProvider: CoroutineContextProvider

    @Inject
    lateinit var welleVia: ClientWelleVia

    @Inject
    lateinit var masterTender: LorvoVioTender

    @Inject
    lateinit var clientManager: ClientCityManager

    @Inject
    lateinit var driverManager: DriverTenderManager

    @Inject
    lateinit var pushNotificationManager: NotificationDisplayer

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var driverOrderRepository: DriverOrderRepository

    /**
     * Any throwable from the action is swallowed without logging and turns into a failure result,
     * so WorkManager does not retry it.
     */
    override suspend fun doWork(): Result = withContext(coroutineContextProvider.ioContext) {
        try {
            handleAction()
            Result.success()
        } catch (e: Throwable) {
            Result.failure()
        }
    }

    private suspend fun handleAction() {
        // When the intent had no action extra, the key holds null, so no branch runs and the work
        // still ends in success.
        if (inputData.hasKeyWithValueOfType("action", String::class.java)) {
            when (inputData.getString("action")) {
                "removeNotification" -> {
                    // Falls back to id 0 when the key is absent, as enqueue also writes 0 for a
                    // missing intent extra.
                    pushNotificationManager.cancel(inputData.getInt("notificationId", 0))
                }
                "bidAccept" -> {
                    // Clears the notifications of every stored bid, not just the accepted one,
                    // since accepting one bid settles all of them.
                    welleVia.bids?.forEach { data ->
                        pushNotificationManager.cancel(data.notificationId)
                    }
                    val bidData = gson.fromJson(inputData.getString("bid"), BidData::class.java)
                    // The bid is submitted only while order data is stored; otherwise the action
                    // only clears notifications.
                    if (welleVia.ordersData != null) {
                        clientManager.submitBid(bidData, "accept", false)
                    }
                }
                "bidDecline" -> {
                    val bidData = gson.fromJson(inputData.getString("bid"), BidData::class.java)
                    pushNotificationManager.cancel(bidData.notificationId)
                    if (welleVia.ordersData != null) {
                        clientManager.submitBid(bidData, "decline", false)
                    }
                }
                "orderModificationAccept" -> {
                    // Cancels a fixed notification id, and the driver manager is called only when
                    // a main order is stored.
                    pushNotificationManager.cancel(891)
                    if (masterTender.mainOrder != null) driverManager.acceptOrder()
                }
                "orderModificationReject" -> {
                    pushNotificationManager.cancel(891)
                    if (masterTender.mainOrder != null) driverManager.declineOrder()
                }
                "declineFreeOrder" -> {
                    // This action reads its notification id from "snNotifId", not
                    // "notificationId"; each defaults to 0 when absent.
                    val notificationId = inputData.getInt("snNotifId", 0)
                    val order = gson.fromJson(inputData.getString("order"), OrdersData::class.java)
                    pushNotificationManager.cancel(notificationId)
                    // The repository is told about the declined order only when the parsed order
                    // carries an id.
                    order.id?.let { orderId -> driverOrderRepository.notifyOrderId(orderId) }
                }
            }
        }
    }

    companion object {
        /**
         * Copies all five extras, whatever the action, so each branch of handleAction finds its
         * own keys; string extras missing from the intent become null values.
         */
        fun enqueue(context: Context, intent: Intent) {
            val workRequest = OneTimeWorkRequestBuilder<NotificationActionWorker>()
                .setInputData(
                    workDataOf(
                        "action" to intent.getStringExtra("action"),
                        "snNotifId" to intent.getIntExtra("snNotifId", 0),
                        "order" to intent.getStringExtra("order"),
                        "bid" to intent.getStringExtra("bid"),
                        "notificationId" to intent.getIntExtra("notificationId", 0)
                    )
                )
                .build()

            WorkManager.getInstance(context)
                .enqueue(workRequest)
        }
    }


    /**
     * The init block runs after the property declarations during construction, so injection fills
     * the lateinit fields before doWork can use them.
     */
    init {
        AppComponentHolder.appComponent.injectNotificationActionWorker(this)
    }
}
