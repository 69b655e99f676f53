/*
 * Shows a notification at a later time. scheduleShow stores a JSON string under "arg_data" and
 * enqueues a one-time request with an initial delay. When the delay ends, doWork parses that
 * string into ActionData and passes it to the notification manager along with the action router.
 * Bad JSON is logged and ends the work as a failure.
 */
package com.obsazo.taxi.rides.services.workers

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.actions.ActionRouter
import app.component.AppComponentHolder
import com.obsazo.taxi.rides.core.stream_api.entity.ActionData
import com.obsazo.taxi.rides.data.mapper.ActionDataMapper
import com.obsazo.taxi.rides.managers.ShowNotificationManager
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import logging.Logger as Logger2
import java.util.concurrent.TimeUnit

/**
 * Shows the notification described by the ActionData passed in the input data.
 */
class ShowNotificationWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    @Inject
    lateinit var actionManager: ActionRouter

    @Inject
    lateinit var showNotificationManager: ShowNotificationManager

    override fun doWork(): Result {
        // Only JSONException is caught, so any other exception thrown by mapping or processing
        // leaves doWork uncaught.
        return try {
            val data = inputData.getString("arg_data")
            val json = JSONObject(data)

            val actionData: ActionData = ActionDataMapper.mapJsonToActionData(json)
            showNotificationManager.processAction(actionData, actionManager)

            Result.success()
        } catch (e: JSONException) {
            Logger2.d(e)

            Result.failure()
        }
    }

    /**
     * Injection runs during construction, so both managers are set before WorkManager calls
     * doWork.
     */
    init {
        AppComponentHolder.appComponent.injectShowNotificationWorker(this)
    }

    companion object {
        /**
         * The delay is in milliseconds; for example, 5000 gives a request that runs about five
         * seconds after being enqueued. The data must be a JSON object string, since doWork parses
         * it with JSONObject.
         */
        fun scheduleShow(context: Context, timeLeftMs: Long, data: String) {
            val inputData = Data.Builder().putString("arg_data", data).build()
            val workRequest = OneTimeWorkRequestBuilder<ShowNotificationWorker>()
                .setInitialDelay(timeLeftMs, TimeUnit.MILLISECONDS)
                .setInputData(inputData)
                .build()

            WorkManager.getInstance(context).enqueue(workRequest)
        }
    }
}
