/*
 * Routes call state changes and driver-request payloads from queued work Intents to a
 * CallStateListener. onCreate picks the listener once per service instance. It uses the driver
 * handler when the cached offer data has a driver user id and the default handler otherwise, then
 * attaches it with the application and Gson. onHandleWork is synchronized and dispatches each
 * Intent by which extra it carries.
 */
package com.obsazo.taxi.rides.services.callhandler

import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import androidx.core.app.ApplicationBaseJobIntentService
import androidx.core.app.JobIntentService
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.core.data.data.TenderData
import com.google.gson.Gson
import cy.CallStateListener
import dy.DefaultCallStateHandler
import ey.DriverCallStateHandler
import javax.inject.Inject
import di.AppComponent
import logging.Logger
import org.json.JSONException
import org.json.JSONObject
import cache.ActualOrdersTenderCache as OfferDataStore

class CallHandlerJobService : ApplicationBaseJobIntentService() {
    private var callListener: CallStateListener? = null

    @Inject
    lateinit var gson: Gson

    companion object {
        private const val JOB_ID = 5157
        private const val CALL_STATE = "state"
        private const val INCOMING_NUMBER = "incoming_number"
        private const val DATA = "data"

        /**
         * With a null context, the work is silently dropped.
         */
        fun enqueue(context: Context?, work: Intent) {
            if (context != null) {
                JobIntentService.enqueueWork(context, CallHandlerJobService::class.java, JOB_ID, work)
            }
        }
    }

    @Synchronized
    override fun onHandleWork(intent: Intent) {
        // An Intent with both extras is treated only as a phone state change.
        if (intent.hasExtra(CALL_STATE)) {
            handlePhoneState(intent)
        } else if (intent.hasExtra(DATA)) {
            handleDriverRequest(intent)
        }
    }

    private fun handlePhoneState(intent: Intent) {
        val state = intent.getStringExtra(CALL_STATE)
        Logger.tree.info("Received: $state")
        // Any exception raised while notifying the listener is logged and reported through
        // onError.
        try {
            if (TelephonyManager.EXTRA_STATE_RINGING == state) {
                val incomingNumber = intent.getStringExtra(INCOMING_NUMBER)
                callListener?.onRinging(incomingNumber)
            } else if (TelephonyManager.EXTRA_STATE_OFFHOOK == state) {
                callListener?.onOffHook()
            } else if (TelephonyManager.EXTRA_STATE_IDLE == state) {
                callListener?.onIdle()
            } else {
                // States other than the three TelephonyManager ones are only logged.
                Logger.tree.info("Unknown phone tabPos=$state")
            }
        } catch (e: Exception) {
            Logger.tree.debug(e)
            callListener?.onError()
        }
    }

    private fun handleDriverRequest(intent: Intent) {
        try {
            val data = intent.getStringExtra(DATA)
            Logger.tree.info("Received: $data")
            val json = if (data != null) JSONObject(data) else null
            // action stays empty when data is missing or has no "action" key, so such payloads are
            // ignored.
            var action = ""
            if (json != null) {
                if (json.has("action")) action = json.getString("action")
            }
            if (action == "driverRequest") {
                Logger.tree.info("Пришла заявка водителя на заказ :::::::::::::::::::::::::::::")
                // Only the first entry of "items" is used. A missing or empty array throws
                // JSONException, which is logged, and the listener is not called.
                val tenderData = TenderData(json?.getJSONArray("items")?.getJSONObject(0))
                callListener?.onDriverRequest(tenderData)
            }
        } catch (e: JSONException) {
            Logger.tree.debug(e)
        }
    }

    override fun onCreate() {
        // Injection runs before the listener is built, so attach receives a set gson. A context
        // that is not a MainApplication reaches attach as null.
        AppComponent.get().inject(this)
        super.onCreate()
        val offerData = OfferDataStore.getInstance(this)?.offerData
        callListener = if (offerData?.driverData?.userId!= null) {
            DriverCallStateHandler()
        } else {
            DefaultCallStateHandler()
        }
        callListener?.attach(applicationContext as? MainApplication, gson)
    }
}
