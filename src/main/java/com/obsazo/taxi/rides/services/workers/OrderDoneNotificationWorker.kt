/*
 * Handles a finished ride in the background from a JSON record passed under "tender". It marks the
 * record's stage as "driverdone". If the record matches the stored order, it pushes the record
 * into the city manager's tender stream and resets the tender. It always builds an action with
 * local "done" texts and hands it to the action router. Missing or empty input skips everything,
 * but the work still succeeds.
 */
package com.obsazo.taxi.rides.services.workers

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.actions.ActionRouter
import app.component.AppComponentHolder
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.stream_api.entity.ActionData
import com.obsazo.taxi.rides.managers.ClientCityManager
import com.obsazo.taxi.rides.storeddata.ClientWelleVia
import com.google.gson.Gson
import javax.inject.Inject
import logging.Logger as Logger2

class OrderDoneNotificationWorker(
        context: Context, params: WorkerParameters
) : Worker(context, params) {

    @Inject
    lateinit var actionManager: ActionRouter

    @Inject
    lateinit var cityManager: ClientCityManager

    @Inject
    lateinit var welleVia: ClientWelleVia

    @Inject
    lateinit var gson: Gson

    /**
     * Overwrites the text fields with localized strings and marks the action as not shown, then
     * calls handleAction and handleActionFailure in that order. Exceptions are logged and not
     * rethrown, so doWork still returns success.
     */
    private fun postActionNotification(actionData: ActionData) {
        try {
            actionData.notifText = applicationContext.getString(R.string.local_driver_done)
            actionData.notifFullText = applicationContext.getString(R.string.local_driver_done)
            actionData.notifTitle = applicationContext.getString(R.string.local_done)
            actionData.notifTitle1 = applicationContext.getString(R.string.local_done)
            actionData.isShown = false
            actionManager.handleAction(actionData)
            actionManager.handleActionFailure(actionData)
        } catch (t: Exception) {
            Logger2.e(t)
        }
    }

    override fun doWork(): Result {
        var content = inputData.getString("tender")
        // A missing "tender" value is treated as empty, so nothing is parsed or posted.
        if (content == null) content = ""
        if (content.isNotEmpty()) {
            // Monotonic nanosecond time used as the stamp passed to the ActionData builder.
            val stamp: Long = System.nanoTime()
            val welleViaData = gson.fromJson(content, WelleViaData::class.java)
            welleViaData.stage = "driverdone"
            // Only a record whose orderId equals a non-null stored orderId updates the live
            // tender. Other records still produce a notification below.
            if (welleVia.orderId != null && welleVia.orderId == welleViaData.orderId) {
                cityManager.tenderSubject.accept(welleViaData)
                cityManager.resetTender()
            }

            // The action carries notifId 10 and the JSON of the record with its stage already set
            // to "driverdone".
            postActionNotification(ActionData.Builder(
                    stamp, "order", "client", "appcity", null
            ).notifId(10).data(gson.toJson(welleViaData)).build())
        }
        return Result.success()
    }

    init {
        AppComponentHolder.appComponent.injectOrderDoneNotificationWorker(this)
    }

    companion object
}
