/*
 * Carries out notification button actions as queued background work. enqueue hands an Intent to
 * JobIntentService under a fixed job id. onHandleWork then reads the "action" extra and, depending
 * on it, cancels notifications, sends a bid accept or decline through BidActions, or calls the
 * server or driver managers. Each suspend call blocks until it finishes. Intents with no action,
 * or with an unlisted one, are ignored.
 */
package com.obsazo.taxi.rides.services

import android.content.Context
import android.content.Intent
import androidx.core.app.ApplicationBaseJobIntentService
import androidx.core.app.JobIntentService
import com.obsazo.taxi.rides.storeddata.ClientWelleVia as BidStore
import com.obsazo.taxi.rides.core.data.User
import com.obsazo.taxi.rides.core.data.data.BidData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.storeddata.ClientWelleVia
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import com.obsazo.taxi.rides.ui.client.searchDriver.behaviors.demo.BidActions
import com.google.gson.Gson
import javax.inject.Inject
import di.AppComponent
import app.driverorder.convert.DriverOrderRepository as ServerRequestInteractor
import app.notification.NotificationDisplayer as PushNotificationManager
import com.obsazo.taxi.rides.managers.ClientCityManager as ClientRequestManager
import com.obsazo.taxi.rides.managers.DriverTenderManager as DriverRequestManager

class NotificationActionHandlerJobService : ApplicationBaseJobIntentService() {
    companion object {
        private const val JOB_ID = 5154

        /**
         * All work for this class is queued under JOB_ID and handled one item at a time.
         */
        fun enqueue(context: Context, work: Intent) {
            JobIntentService.enqueueWork(context, NotificationActionHandlerJobService::class.java, JOB_ID, work)
        }
    }

    @Inject
    lateinit var dataStore: User

    @Inject
    lateinit var bidStore: BidStore

    @Inject
    lateinit var serverRequestInteractor: ServerRequestInteractor

    @Inject
    lateinit var welleVia: ClientWelleVia

    @Inject
    lateinit var masterTender: LorvoVioTender

    @Inject
    lateinit var clientManager: ClientRequestManager

    @Inject
    lateinit var driverManager: DriverRequestManager

    @Inject
    lateinit var pushNotificationManager: PushNotificationManager

    @Inject
    lateinit var gson: Gson


    override fun onCreate() {
        super.onCreate()
        // Injection follows super.onCreate but still runs before any work is dispatched.
        AppComponent.getInstance().inject(this)
    }

    override fun onHandleWork(intent: Intent) {
        if (!intent.hasExtra("action"))
            return

        when (intent.getStringExtra("action")) {
            "bidAccept" -> {
                // Accepting one bid cancels the notifications of every bid held in welleVia, not
                // just the accepted one.
                welleVia.bids?.forEach {
                    pushNotificationManager.cancel(it.notificationId)
                }
                val bidData = gson.fromJson(intent.getStringExtra("bid"), BidData::class.java)
                // The action is sent only while welleVia holds order data; otherwise the
                // notification is still cleared and nothing is sent.
                if (welleVia.ordersData != null)
                    BidActions.sendBidAction(clientManager, bidData, "accept", false)
            }
            "bidDecline" -> {
                val bidData = gson.fromJson(intent.getStringExtra("bid"), BidData::class.java)
                // Declining clears only this bid's notification.
                pushNotificationManager.cancel(bidData.notificationId)
                if (welleVia.ordersData != null)
                    BidActions.sendBidAction(clientManager, bidData, "decline", false)
            }
            "removeNotification" -> pushNotificationManager.cancel(intent.getIntExtra("notificationId", 0))
            "declineFreeOrder" -> {
                // The notification id falls back to 0 when missing; the server call happens only
                // when the parsed order has a non-null id.
                val notificationId = intent.getIntExtra("snNotifId", 0)
                val ordersData = gson.fromJson(intent.getStringExtra("order"), OrdersData::class.java)
                pushNotificationManager.cancel(notificationId)
                ordersData.id?.let {
                    // runBlocking keeps the work item running until the suspend call returns,
                    // because onHandleWork is not a coroutine.
                    kotlinx.coroutines.runBlocking { serverRequestInteractor.notifyOrderId(it) }
                }
            }

            "orderModificationReject" -> {
                // Both modification branches cancel the same fixed notification id. They call the
                // driver manager only when masterTender has a main order, and that order is not
                // passed on.
                pushNotificationManager.cancel(891)
                masterTender.mainOrder?.let {
                    kotlinx.coroutines.runBlocking { driverManager.declineOrder() }
                }
            }

            "orderModificationAccept" -> {
                pushNotificationManager.cancel(891)
                masterTender.mainOrder?.let {
                    kotlinx.coroutines.runBlocking { driverManager.acceptOrder() }
                }
            }
        }


    }

}
